/*
 * Holds the typed views of the activity_team_screening layout: the nested title-bar binding, an
 * icon, name, id and time labels, a LinearLayout row with its own id label, and four period
 * labels. Every field is final and set once by the protected constructor. The Impl must supply its
 * eleven view parameters in this order.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stands in for what the data-binding compiler generates for layout/activity_team_screening.xml. */
public abstract class ActivityTeamScreeningBinding extends ClickBinding {
  public final LayoutTopTitleBinding topTitle;
  public final ImageView imgMineIcon;
  public final TextView txtMineName;
  public final TextView txtMineId;
  public final TextView txtRegTime;
  public final LinearLayout linSuperiorsId;
  public final TextView tvSuperiorsId;
  /**
   * tvToday, tvWeek, tvMonth and tvLastMonth come from slots 8 to 11 in the Impl.
   */
  public final TextView tvToday;
  public final TextView tvWeek;
  public final TextView tvMonth;
  public final TextView tvLastMonth;

  protected ActivityTeamScreeningBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutTopTitleBinding topTitle, ImageView imgMineIcon, TextView txtMineName, TextView txtMineId, TextView txtRegTime, LinearLayout linSuperiorsId, TextView tvSuperiorsId, TextView tvToday, TextView tvWeek, TextView tvMonth, TextView tvLastMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topTitle = topTitle;
    this.imgMineIcon = imgMineIcon;
    this.txtMineName = txtMineName;
    this.txtMineId = txtMineId;
    this.txtRegTime = txtRegTime;
    this.linSuperiorsId = linSuperiorsId;
    this.tvSuperiorsId = tvSuperiorsId;
    this.tvToday = tvToday;
    this.tvWeek = tvWeek;
    this.tvMonth = tvMonth;
    this.tvLastMonth = tvLastMonth;
  }
}
