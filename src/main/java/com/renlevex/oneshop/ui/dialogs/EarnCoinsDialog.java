/*
 * Asks the server for a coin reward as soon as its view is created, then shows the result. While
 * the request is pending the progress container is shown. A normal reply swaps it for the earnings
 * container with the coin count, the message and an animated coins image, while a reply carrying a
 * debug object shows an error alert and closes. Every way of closing, including onDestroy, goes
 * through dismiss, which posts a false FlagEvent on the default EventBus.
 */
package com.renlevex.oneshop.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renlevex.oneshop.AppEndpoints;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.models.events.FlagEvent;
import com.renlevex.oneshop.network.ApiCallback;
import com.renlevex.oneshop.network.ApiClient;
import cn.pedant.SweetAlert.SweetAlertDialog;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EarnCoinsDialog extends DialogFragment {

    @BindView(R.id.ivCoinsIcon)
    ImageView ivCoinsIcon;

    @BindView(R.id.tvEarnedCoinsCount)
    TextView tvEarnedCoinsCount;

    @BindView(R.id.tvEarnedCoinsMessage)
    TextView tvEarnedCoinsMessage;

    @BindView(R.id.tvClose)
    TextView tvClose;

    @BindView(R.id.llEarningContainer)
    LinearLayout llEarningContainer;
    @BindView(R.id.llProgressContainer)
    LinearLayout llProgressContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Set transparent background
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().getWindow().setDimAmount(0.8f);
        }
        View view = inflater.inflate(R.layout.dialog_collect_prize, container, false);
        ButterKnife.bind(this, view);

        ApiClient apiClient = new ApiClient(getActivity());
        // The request starts on every onCreateView, so a recreated view asks for the reward again.
        apiClient.requestWithCallback(AppEndpoints.rtpUrl, new ApiCallback() {
            @Override
            public void onSuccess(String responseBody) {
                (new SharedPreference()).putLong(getActivity(), System.currentTimeMillis(), "coinsLastCollected");
                // The collection time above is saved before this check, so it is recorded even
                // when the reply can no longer be shown. If the activity is null, destroyed or
                // finishing, or its window is inactive, the dialog just closes without touching
                // its views.
                if(getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing() || !getActivity().getWindow().isActive()) {
                    dismiss();
                    return;
                }
                try {
                    JSONObject response = new JSONObject(responseBody);
                    // A reply with a debug object is treated as an error: its msg becomes the
                    // title of an error alert and this dialog closes.
                    if (response.has("debug")) {
                        String message = response.getJSONObject("debug").getString("msg");
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity());
                        dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        dialog.setTitleText(message);
                        dialog.setConfirmText("Ok");
                        dialog.show();
                        dismiss();
                    } else {
                        // For a reply with coins 25 the count reads "You've Earned 25 Coins", and
                        // the msg string is shown below it. A missing coins or msg key throws
                        // here.
                        int coins = response.getInt("coins");
                        String message = response.getString("msg");
                        tvEarnedCoinsCount.setText("You've Earned " + coins + " Coins");
                        tvEarnedCoinsMessage.setText(message);
                        llProgressContainer.setVisibility(View.GONE);
                        llEarningContainer.setVisibility(View.VISIBLE);

                        Glide.with(getActivity())
                                .load(R.drawable.coins)
                                .asGif()
                                .into(ivCoinsIcon);
                    }
                } catch (JSONException e) {
                    // A malformed reply or a missing key goes to onFailure with the exception
                    // text, which leaves the progress view up and only shows a toast.
                    onFailure(e.toString());
                }
            }

            @Override
            public void onFailure(String responseBody) {
                // On failure the dialog stays open with its progress container visible; it closes
                // only when the host is gone or hidden.
                if(getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing() || !getActivity().getWindow().isActive()) {
                    dismiss();
                    return;
                }
                Toast.makeText(getActivity(), "Some problem occured!", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Wrapping both dimensions sizes the window to the layout instead of the default
            // dialog width.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick(R.id.tvClose)
    void onCloseClicked() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Posted before the dialog is dismissed, on every dismiss, including close, error and
        // onDestroy, so subscribers can receive the flag more than once. Dismissing allows state
        // loss, since onDestroy and late replies come after the host saved its state or is gone.
        EventBus.getDefault().post(new FlagEvent(false));
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // Calling dismiss here sends the false FlagEvent even when the dialog is destroyed without
        // being closed first.
        dismiss();
        super.onDestroy();
    }
}
