/*
 * Holds final references to the login screen's Button, three text views and agreement image; being
 * a ClickBinding, it lets a subclass send clicks to one listener, which tvVersion and txtAgreement
 * do not get.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** Stands in for what the data-binding compiler generates for layout/activity_login.xml. */
public abstract class ActivityLoginBinding extends ClickBinding {
  public final Button btnLogin;
  public final TextView tvOneKeyLogin;
  public final ImageView imgAgreement;
  public final TextView txtAgreement;
  public final TextView tvVersion;

  /**
   * Views follow slots 1 to 5 of the subclass, button first.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLogin, TextView tvOneKeyLogin, ImageView imgAgreement, TextView txtAgreement, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.tvOneKeyLogin = tvOneKeyLogin;
    this.imgAgreement = imgAgreement;
    this.txtAgreement = txtAgreement;
    this.tvVersion = tvVersion;
  }
}
