/*
 * Holds final references to the activity_my_apprentice layout's title bar, search field, confirm
 * text, nickname radio button, two text views and list, set once when a subclass builds the
 * binding. As a ClickBinding, it leaves click wiring to that subclass.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** Stands in for what the data-binding compiler generates for layout/activity_my_apprentice.xml. */
public abstract class ActivityMyApprenticeBinding extends ClickBinding {
  public final LayoutTopTitleBinding topTitle;
  public final EditText etSearch;
  public final TextView tvConfirm;
  public final RadioButton rbNickname;
  public final TextView txtApprentice;
  public final TextView txtMoney;
  public final RecyclerView rvApprentice;

  /**
   * The title bar arrives as a LayoutTopTitleBinding rather than a raw view; the other six are
   * plain views.
   */
  protected ActivityMyApprenticeBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutTopTitleBinding topTitle, EditText etSearch, TextView tvConfirm, RadioButton rbNickname, TextView txtApprentice, TextView txtMoney, RecyclerView rvApprentice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topTitle = topTitle;
    this.etSearch = etSearch;
    this.tvConfirm = tvConfirm;
    this.rbNickname = rbNickname;
    this.txtApprentice = txtApprentice;
    this.txtMoney = txtMoney;
    this.rvApprentice = rvApprentice;
  }
}
