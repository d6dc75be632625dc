// Stand-in for the tb.mob ad SDK's draw-feed (short video) entry com.tb.mob.a (not served): a plain
// stand-in that hands a content page whose fragment shows a grey 广告 box. A request without a code id
// fails. Callbacks come on the main looper.
package com.tb.mob;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ads.admob.bean.VideoTypeEnum;
import com.kwad.sdk.api.KsContentPage;
import com.tb.mob.config.g;

public class a {

    /** Draw-feed listener; b(...) hands the page and the container view id it goes into. */
    public interface b {
        void a(VideoTypeEnum type);

        void b(KsContentPage page, int containerViewId);

        void c(VideoTypeEnum type);

        void d(VideoTypeEnum type);

        void e(VideoTypeEnum type);

        void f(VideoTypeEnum type);

        void onRewardVerify();

        void onFail(String message);
    }

    /** Releases the draw feed; the stand-in holds nothing. */
    public static void a() {
    }

    public static void b(Activity activity, g config, b listener) {
        if (StandIn.isEmpty(config.codeId)) {
            StandIn.post(() -> listener.onFail("draw feed: no code id"));
            return;
        }
        StandIn.post(() -> listener.b(new Page(), config.containerViewId));
    }

    private static class Page implements KsContentPage {
        private final Fragment fragment = new PageFragment();

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public void onBackPressed() {
        }
    }

    /** The page's fragment: a grey 广告 box filling the container. */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return StandIn.box(inflater.getContext(), 0);
        }
    }
}
