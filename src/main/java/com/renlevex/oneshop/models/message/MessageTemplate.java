/*
 * Holds a template parsed from JSON with a pre text, a post text, a msg and a delay. parse fills
 * the ##userName, ##userNumber and ##userEmail placeholders in pre and post with values read from
 * SharedPreference, and leaves msg as parsed.
 */
package com.renlevex.oneshop.models.message;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.util.Logger;

public class MessageTemplate {
    private static final String TAG = MessageTemplate.class.getCanonicalName();

    @SerializedName("pre")
    String pre;
    @SerializedName("post")
    String post;
    @SerializedName("msg")
    String msg;
    @SerializedName("delay")
    int delay = 3000;

    public static MessageTemplate parse(String template) {
        MessageTemplate m = new Gson().fromJson(template, MessageTemplate.class);
        // Anything thrown below is logged, and m comes back with pre and post as parsed, since
        // setPre and setPost run only after every replacement. A null template string makes m
        // null; the NullPointerException is caught here and parse returns null.
        try {
            String pre = m.getPre();
            String post = m.getPost();

            SharedPreference sp = new SharedPreference();
            String userName = sp.getString(BaseApplication.getContext(), "user_name");
            String userPhone = sp.getString(BaseApplication.getContext(), "user_number");
            String userEmail = sp.getString(BaseApplication.getContext(), "user_email");

            // Each placeholder is checked in pre and in post separately. For example, pre "Hello
            // ##userName" with user_name stored as "Guest" becomes "Hello Guest", and replace
            // changes every occurrence.
            if (pre != null && pre.contains("##userName"))
                pre = pre.replace("##userName", userName);
            if (post != null && post.contains("##userName"))
                post = post.replace("##userName", userName);

            if (pre != null && pre.contains("##userNumber"))
                pre = pre.replace("##userNumber", userPhone);
            if (post != null && post.contains("##userNumber"))
                post = post.replace("##userNumber", userPhone);

            if (pre != null && pre.contains("##userEmail"))
                pre = pre.replace("##userEmail", userEmail);
            if (post != null && post.contains("##userEmail"))
                post = post.replace("##userEmail", userEmail);

            m.setPre(pre);
            m.setPost(post);
        } catch (Exception e) {
            Logger.log(TAG, e.toString());
        }

        return m;
    }

    public String getPre() {
        return this.pre;
    }

    public void setPre(String pre) {
        this.pre = pre;
    }

    public String getPost() {
        return this.post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getMsg() {
        return this.msg;
    }

    public Boolean hasPre() {
        return this.pre != null;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public int getDelay() {
        return delay;
    }

    public boolean isMsgEmpty() {
        return msg == null || msg.isEmpty();
    }
}
