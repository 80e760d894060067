package com.eltara.mvp.contract.meContract;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltara.mvp.contract.meContract.view.fragment.Me_Fragment;
import com.eltara.standin.Backend;
import com.eltara.thread.LoginThread;
import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * Test side of the Me tab's second half (points, rewards, cards, favourites): the tab as the app
 * shows it, the Intent a row of it starts, and small readers of what a screen shows.
 */
public final class MeTab {

    /** The part's second seeded user: favourites over two pages, two reward devices. */
    public static final String REWARDED = "13900000005";

    private MeTab() {
    }

    /**
     * Starts the backend stand-in with the seed data and signs this user in as LoginActivity does:
     * LoginThread, data.token and data.user kept in Common, the name and password kept for the
     * pages that log in again with them.
     */
    public static UserInfoEntity signIn(String mobile) throws Exception {
        Backend.start();
        Backend.reset();
        final android.os.Message[] got = new android.os.Message[1];
        android.os.Handler handler = new android.os.Handler(getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                got[0] = android.os.Message.obtain(msg);
            }
        };
        new LoginThread(handler, mobile, MeSession.PASSWORD, "", "test-device").run();
        shadowOf(getMainLooper()).idle();
        JSONObject data = new JSONObject(Common.getJsonValue((JSONObject) got[0].obj, "data"));
        Common.token = Common.getJsonValue(data, "token");
        Common.user = new Gson().fromJson(Common.getJsonValue(data, "user"), UserInfoEntity.class);
        Common.uuid = Common.user.getUuid();
        SPUtil.setString("userName", mobile);
        SPUtil.setString("password", MeSession.PASSWORD);
        return Common.user;
    }

    /** Shows the Me tab, clicks one of its rows and returns the Intent the tab starts. */
    public static Intent row(int id) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Me_Fragment()).commitNow();
        shadowOf(getMainLooper()).idle();
        host.findViewById(id).performClick();
        return MeSession.waitForStarted(host);
    }

    /** Starts the screen the Intent names, as the system would. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the view shows this text. */
    public static void waitForText(final Activity a, final int id, final String want) throws Exception {
        try {
            MeSession.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return want.equals(MeSession.text(a, id));
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("expected \"" + want + "\", shows \"" + MeSession.text(a, id) + "\"");
        }
    }

    /** Waits until the list holds this many rows. */
    public static void waitForRows(final RecyclerView list, final int rows) throws Exception {
        try {
            MeSession.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("expected " + rows + " rows, has "
                    + (list.getAdapter() == null ? "no adapter" : list.getAdapter().getItemCount()));
        }
    }

    /** The view of one row of a RecyclerView, bound as the list shows it. */
    public static View rowView(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(h, position);
        return h.itemView;
    }

    /** The row at this position as the list lays it out on screen (its clicks see the position). */
    public static View shownRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Waits for a shown dialog that holds the view id, and returns it. */
    public static Dialog waitForDialog(final int id) throws Exception {
        MeSession.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(id) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The 点通宝 accounts the signed-in user has bound, as the backend lists them. */
    public static org.json.JSONArray scoreBindings() throws Exception {
        java.net.URL u = new java.net.URL(Common.url + "/bindingScoreUser/selBindingScoreUser.html?userId=" + Common.user.getId());
        try (java.io.InputStream in = u.openStream()) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            return json.getJSONObject("data").getJSONArray("bindingScoreUsers");
        }
    }
}
