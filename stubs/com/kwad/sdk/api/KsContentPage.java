// Stand-in for the Kuaishou content SDK's com.kwad.sdk.api.KsContentPage (not served): the content
// page the tb.mob draw feed hands over. Only the members the app calls.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public interface KsContentPage {
    Fragment getFragment();

    void onBackPressed();
}
