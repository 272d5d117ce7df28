/*
 * Binds the four views of the voice-input bottom sheet into a ViewHolderSpeedy, and later clears
 * them. The constructor must run before any field is used, and unbind may run only once.
 */
package com.solsaro.autopartswharf.ui.html;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.autopartswharf.R;

public class HtmlCurrencyActivity$ViewHolderSpeedy_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is set to null by unbind, which is how a second unbind is detected.
     */
    private HtmlCurrencyActivity.ViewHolderSpeedy target;

    @UiThread
    public HtmlCurrencyActivity$ViewHolderSpeedy_ViewBinding(HtmlCurrencyActivity.ViewHolderSpeedy target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the inflated layout or has another view
        // type. The quoted field name only labels that error.
        target.ivGifShow = Utils.findRequiredViewAsType(source, R.id.iv_gif_show, "field 'ivGifShow'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        target.llFinishLayout = Utils.findRequiredViewAsType(source, R.id.ll_finish_layout, "field 'llFinishLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HtmlCurrencyActivity.ViewHolderSpeedy target = this.target;
        // A second unbind finds the target already cleared and throws instead of clearing fields
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGifShow = null;
        target.tvCount = null;
        target.tvFinish = null;
        target.llFinishLayout = null;
    }
}
