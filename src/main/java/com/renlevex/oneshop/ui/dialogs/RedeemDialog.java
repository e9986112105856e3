/*
 * Collects a phone number and an amount and posts them to the redeem endpoint, using the
 * support-library DialogFragment. A phone whose length is not 10 characters is rejected with a
 * toast and no request is sent. Otherwise the form is swapped for a progress view until the reply
 * comes. A parsed reply shows its msg in an alert and closes the dialog, while a failure or an
 * unparsable reply restores the form for another try. Closing posts a FlagEvent that carries
 * whether an OK status was received.
 */
package com.renlevex.oneshop.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.renlevex.oneshop.AppEndpoints;
import com.renlevex.oneshop.models.events.FlagEvent;
import com.renlevex.oneshop.network.ApiCallback;
import com.renlevex.oneshop.network.ApiClient;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemDialog extends DialogFragment {


    @BindView(R.id.llRedeemContainer)
    LinearLayout llRedeemContainer;

    @BindView(R.id.llProgressContainer)
    LinearLayout llProgressContainer;

    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.etAmount)
    EditText etAmount;

    @BindView(R.id.tvRedeem)
    TextView tvRedeem;

    private boolean redeemed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Set transparent background
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().getWindow().setDimAmount(0.8f);
        }
        View view = inflater.inflate(R.layout.dialog_redeem, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.tvRedeem)
    void onRedeemClicked() {
        // Only the length is checked: 10 characters pass, while 9 or 11 are rejected.
        if (etPhone.getText().toString().length() != 10){
            Toast.makeText(getActivity(), "Invalid Phone number!", Toast.LENGTH_SHORT).show();
        } else {
            // While the request runs the form is gone, so its redeem button can't start a second
            // request.
            llProgressContainer.setVisibility(View.VISIBLE);
            llRedeemContainer.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", etPhone.getText().toString());
            params.put("amount", etAmount.getText().toString());
            ApiClient apiClient = new ApiClient(getActivity());
            // Both fields are sent as plain strings, with POST as the method.
            apiClient.request(AppEndpoints.redeemBalanceUrl, params, new ApiCallback() {
                @Override
                public void onSuccess(String responseBody) {
                    try {
                        JSONObject response = new JSONObject(responseBody);
                        String message = response.getString("msg");
                        // The alert uses the success style and the server's msg whatever the
                        // status; only the redeemed flag depends on the status.
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity());
                        dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        dialog.setTitleText(message);
                        dialog.setConfirmText("Ok");
                        dialog.show();

                        // redeemed becomes true only for a status of exactly "OK", and once true
                        // it stays true.
                        if (response.has("status") && response.getString("status").equals("OK")) {
                            redeemed = true;
                        }
                        dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply without msg, or with invalid JSON, is handled like a network
                        // failure with an empty body.
                        onFailure("");
                    }
                }

                @Override
                public void onFailure(String responseBody) {
                    // The form comes back so the user can correct the input and retry, and the
                    // dialog stays open.
                    llProgressContainer.setVisibility(View.GONE);
                    llRedeemContainer.setVisibility(View.VISIBLE);

                    Toast.makeText(getActivity(), "Some problem occured!",Toast.LENGTH_SHORT).show();
                }
            }, Request.Method.POST);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog takes 80% of the screen width, for example 864 px on a 1080 px display.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void dismiss() {
        // The reply can arrive after the screen has stopped and saved its state, so the dismiss
        // allows state loss.
        super.dismissAllowingStateLoss();
        // Posted after the dismiss. The flag stays false unless an "OK" status was received.
        EventBus.getDefault().post(new FlagEvent(redeemed));
    }
}
