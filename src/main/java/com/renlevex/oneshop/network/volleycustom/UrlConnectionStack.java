package com.renlevex.oneshop.network.volleycustom;

import com.android.volley.toolbox.HurlStack;

/**
 * The HttpURLConnection stack that VolleyFactory builds the queue on: Volley's own HurlStack.
 */
public class UrlConnectionStack extends HurlStack {
}
