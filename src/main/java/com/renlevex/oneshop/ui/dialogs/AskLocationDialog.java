/*
 * Shows a location-permission prompt as a dialog fragment sized to 80% of the screen width, with a
 * transparent window and a heavy dim behind it. Yes hands the request to the system and No posts a
 * false BooleanEvent on the default EventBus; each then dismisses the dialog. The answer reaches
 * other code only through the permission callback or that event.
 */
package com.renlevex.oneshop.ui.dialogs;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlevex.oneshop.models.events.BooleanEvent;

import org.greenrobot.eventbus.EventBus;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * Explains why location is needed. Yes asks for fine location with request code 1, which the
 * activities' onRequestPermissionsResult handle; No answers "not permitted" as a BooleanEvent.
 */
public class AskLocationDialog extends DialogFragment {

    @BindView(R.id.tvYes)
    TextView tvYes;

    @BindView(R.id.tvNo)
    TextView tvNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is used as a plain view rather than shown as a
        // dialog, so the window styling is skipped then.
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().getWindow().setDimAmount(0.8f);
        }
        View view = inflater.inflate(R.layout.dialog_ask_location, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // For example, a screen 1080 pixels wide gives an 864-pixel dialog; its height follows the
        // content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick(R.id.tvYes)
    void onYesPressed() {
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        dismiss();
    }

    @OnClick(R.id.tvNo)
    void onNoPressed() {
        EventBus.getDefault().post(new BooleanEvent(false));
        dismiss();
    }
}
