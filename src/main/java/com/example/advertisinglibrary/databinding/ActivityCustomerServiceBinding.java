/*
 * Holds final references to the customer service screen's title bar and three text views; as a
 * ClickBinding, its subclass routes clicks from the text views to one listener.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.TextView;

/** Stands in for what the data-binding compiler generates for layout/activity_customer_service.xml. */
public abstract class ActivityCustomerServiceBinding extends ClickBinding {
  public final LayoutTopTitleBinding topTitle;
  public final TextView txtCustomerService;
  public final TextView txtError;
  public final TextView txtJoinPlayer;

  /**
   * Views arrive in the order of their slots, 1 to 4, in the subclass.
   */
  protected ActivityCustomerServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutTopTitleBinding topTitle, TextView txtCustomerService, TextView txtError, TextView txtJoinPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topTitle = topTitle;
    this.txtCustomerService = txtCustomerService;
    this.txtError = txtError;
    this.txtJoinPlayer = txtJoinPlayer;
  }
}
