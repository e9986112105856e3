/*
 * Shows the premium offer as a dialog fragment at 80% of the screen width over a transparent,
 * dimmed window. Tapping the share row reads the stored referral link and, when it is not empty,
 * offers it as plain text before closing. An empty value shows a toast and leaves the dialog open.
 */
package com.renlevex.oneshop.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.dao.SharedPreference;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * Premium dialog whose share row sends the saved referral link ("referUrl") to a share chooser.
 */
public class PremiumDialog extends DialogFragment {

    @BindView(R.id.llShareLayout)
    LinearLayout llShareLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Null when the fragment is not shown as a dialog, so the window styling is skipped then.
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().getWindow().setDimAmount(0.8f);
        }
        View view = inflater.inflate(R.layout.dialog_premium, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // For example, a screen 720 pixels wide gives a 576-pixel dialog; its height wraps the
        // content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick(R.id.llShareLayout)
    void onShareClicked() {
        String url = new SharedPreference().getString(BaseApplication.getContext(), "referUrl");
        // Returns before dismiss, so the user can tap again.
        if (url.isEmpty()) {
            Toast.makeText(getActivity(), "Something went wrong! Please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, url);
        // The chooser asks for an app on every share instead of using a default one.
        startActivity(Intent.createChooser(share, "Share via"));
        dismiss();
    }
}
