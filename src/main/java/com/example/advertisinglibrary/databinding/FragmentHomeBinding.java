/*
 * Holds the home screen's four texts and its list as final references. Extending ClickBinding, it
 * receives one listener through setClickListener, and the Impl passes that listener to the views
 * it names.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** Stands in for what the data-binding compiler generates for layout/fragment_home.xml. */
public abstract class FragmentHomeBinding extends ClickBinding {
  public final TextView txtItemAppName;
  public final TextView tv2;
  /**
   * Declared as a TextView; the Impl casts slot 3 to match.
   */
  public final TextView imgHomeJoinPlayer;
  public final RecyclerView rvHome;
  public final TextView txtError;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtItemAppName, TextView tv2, TextView imgHomeJoinPlayer, RecyclerView rvHome, TextView txtError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtItemAppName = txtItemAppName;
    this.tv2 = tv2;
    this.imgHomeJoinPlayer = imgHomeJoinPlayer;
    this.rvHome = rvHome;
    this.txtError = txtError;
  }
}
