/*
 * Holds the typed views of the activity_my_information layout: return and save controls, two
 * images, an update label and five text inputs. Fields are final and filled once by the protected
 * constructor, whose parameter order the subclass must follow.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/** Stands in for what the data-binding compiler generates for layout/activity_my_information.xml. */
public abstract class ActivityMyInformationBinding extends ClickBinding {
  public final ImageView imageReturn;
  public final TextView txtTopSave;
  public final ImageView imgAvatar;
  public final ImageView imgQr;
  public final TextView txtUpdateImg;
  /**
   * The five EditText fields are the editable inputs; nothing in these binding classes reads or
   * writes their text.
   */
  public final EditText edNickname;
  public final EditText edName;
  public final EditText edPhone;
  public final EditText edQq;
  public final EditText edWx;

  protected ActivityMyInformationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageReturn, TextView txtTopSave, ImageView imgAvatar, ImageView imgQr, TextView txtUpdateImg, EditText edNickname, EditText edName, EditText edPhone, EditText edQq, EditText edWx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageReturn = imageReturn;
    this.txtTopSave = txtTopSave;
    this.imgAvatar = imgAvatar;
    this.imgQr = imgQr;
    this.txtUpdateImg = txtUpdateImg;
    this.edNickname = edNickname;
    this.edName = edName;
    this.edPhone = edPhone;
    this.edQq = edQq;
    this.edWx = edWx;
  }
}
