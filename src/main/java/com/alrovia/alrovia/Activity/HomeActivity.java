/*
 * Hosts three bottom-navigation tabs (home, offers, account) in one frame container and, at
 * start-up, checks remote config for a forced update. onCreate reads the force_update_required
 * flag straight from FirebaseRemoteConfig's active and default config holders under its lock. When
 * that flag is true and the installed version name differs from force_update_current_version, it
 * shows a dialog that cannot be cancelled. It then turns off the navigation bar's shifting mode by
 * reflection and opens the tab chosen by the "status" extra. Static flags record which lifecycle
 * callbacks have run since the latest onCreate, and Back must be pressed twice within three
 * seconds to leave.
 */
package com.alrovia.alrovia.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;

import app.activity.callbacks.OpenUrlClickListener;
import app.activity.callbacks.DismissAndFinishListener;
import app.core.ForceUpdateChecker;
import app.account.AccountFragment;
import app.account.HomeFragment;
import app.account.OffersFragment;

import com.alrovia.alrovia.R;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.lang.reflect.Field;

public class HomeActivity extends AppCompatActivity implements ForceUpdateChecker.Listener {

    /**
     * Static, so they are shared by every instance. onCreate resets all four to false, and each
     * lifecycle callback only ever sets its own flag to true.
     */
    public static boolean destroyed;
    public static boolean stopped;
    public static boolean paused;
    public static boolean resumed;

    /**
     * Tab code taken from the intent. Every tab switch resets it to empty.
     */
    public String status;
    /**
     * Set by the first Back press and cleared 3000 ms later.
     */
    public boolean exitPending = false;
    public BottomNavigationView bottomNav;
    public Fragment fragment;
    public Dialog updateDialog;

    /**
     * Each selection builds a new fragment and replaces the frame's content. Returning true lets
     * the bar mark the tapped item as selected.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    status = "";
                    fragment = new HomeFragment();
                    showFragment(fragment);
                    break;
                case R.id.navigation_offers:
                    status = "";
                    fragment = new OffersFragment();
                    showFragment(fragment);
                    break;
                case R.id.navigation_account:
                    status = "";
                    fragment = new AccountFragment();
                    showFragment(fragment);
                    break;
            }
            return true;
        }
    };

    //showing the desired fragment
    public final void showFragment(Fragment fragment) {

        // Builds a replace operation directly on the support library's FragmentManagerImpl and
        // BackStackRecord for frame_container, then commits it synchronously. commitNow is not
        // allowed for transactions added to the back stack, which is what the check enforces.
        // Nothing here calls addToBackStack, so tab switches leave no back-stack entries.
        FragmentManagerImpl fragmentManager = (FragmentManagerImpl) getSupportFragmentManager();
        BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
        fragmentTransaction.doAddOp(R.id.frame_container, fragment, null, BackStackRecord.OP_REPLACE);
        if (fragmentTransaction.mAddToBackStack) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        fragmentTransaction.commitNow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // These are reset here because static values outlive any earlier instance of this
        // activity.
        destroyed = false;
        stopped = false;
        paused = false;
        resumed = false;
        exitPending = false;

        // The builder only carries the context and the listener. The checker is built from them,
        // and its fields are read directly below instead of running a check through it.
        ForceUpdateChecker.Builder builder = ForceUpdateChecker.newBuilder(this);
        builder.listener = this;
        ForceUpdateChecker updateChecker = new ForceUpdateChecker(builder.context, builder.listener);

        Log.e("Check", "Method Called");
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Under the write lock, the pending flag is read and cleared together, so the load runs at most
        // once per pending flag even with concurrent callers.
        remoteConfig.mLock.writeLock().lock();
        try {
            boolean pending = remoteConfig.mLoad.pending;
            remoteConfig.mLoad.pending = false;
            if (pending) {
                // loadConfigs fills the active and default holders that are read below, so it must
                // finish before the read-locked section.
                remoteConfig.loadConfigs();
            }
        } finally {
            remoteConfig.mLock.writeLock().unlock();
        }

        // read the force_update_required flag from remote config
        boolean updateRequired = false;
        // The read lock lets other readers in at the same time but keeps writers out while both
        // holders are checked.
        remoteConfig.mLock.readLock().lock();
        try {
            boolean resolved = false;
            // The first source decides when its value matches the true or false pattern. Any
            // other value falls through to the defaults, where only a true match gives true. With the key
            // in neither source, no update is forced.
            if (remoteConfig.mActiveConfigs != null && remoteConfig.mActiveConfigs.contains("force_update_required", "configns:firebase")) {
                // If the active value matches neither pattern, resolved stays false, so a true
                // value in the defaults still forces the update.
                String value = new String(remoteConfig.mActiveConfigs.getValue("force_update_required", "configns:firebase"), ConfigGetParameterHandler.FRC_BYTE_ARRAY_ENCODING);
                if (ConfigGetParameterHandler.TRUE_REGEX.matcher(value).matches()) {
                    updateRequired = true;
                    resolved = true;
                } else if (ConfigGetParameterHandler.FALSE_REGEX.matcher(value).matches()) {
                    resolved = true;
                }
            }
            if (!resolved && remoteConfig.mDefaultConfigs != null && remoteConfig.mDefaultConfigs.contains("force_update_required", "configns:firebase")) {
                String value = new String(remoteConfig.mDefaultConfigs.getValue("force_update_required", "configns:firebase"), ConfigGetParameterHandler.FRC_BYTE_ARRAY_ENCODING);
                updateRequired = ConfigGetParameterHandler.TRUE_REGEX.matcher(value).matches();
            }
        } finally {
            remoteConfig.mLock.readLock().unlock();
        }

        if (updateRequired) {
            // getString gives an empty string for a missing key.
            String currentVersion = remoteConfig.getString("force_update_current_version");
            Context context = updateChecker.context;
            String appVersion = "";
            try {
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                // Letters and hyphens are stripped before comparing, so a version name of
                // "2.3.1-beta" becomes "2.3.1". If the package lookup fails, appVersion stays "".
                appVersion = appVersion.replaceAll("[a-zA-Z]|-", "");
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("k", e.getMessage());
            }
            String storeUrl = remoteConfig.getString("force_update_store_url");
            String title = remoteConfig.getString("force_update_title");
            String message = remoteConfig.getString("force_update_message");
            // Any difference counts, not only an older install: "2.3.1" against either "2.4.0" or
            // "2.2.0" shows the dialog, and only equal strings skip it.
            if (!TextUtils.equals(currentVersion, appVersion)) {
                // The listener is this activity, set on the builder above, so the cast always
                // holds.
                ForceUpdateChecker.Listener listener = updateChecker.listener;
                if (listener != null) {
                    ((HomeActivity) listener).onForceUpdate(storeUrl, title, message);
                }
            }
        }

        bottomNav = findViewById(R.id.navigation);
        bottomNav.setOnNavigationItemSelectedListener(navListener);

        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNav.getChildAt(0);
        try {
            // If the Material library in use has no mShiftingMode field, NoSuchFieldException is
            // logged and the item loop is skipped, because the loop is in the same try.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShifting(false);
                // Each item gets 15 px of top padding.
                item.setPadding(0, 15, 0, 0);
                // set once again checked value, so view will be updated
                //noinspection RestrictedApi
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Log.e("BNVHelper", "Unable to get shift mode field", e);
        } catch (IllegalAccessException e) {
            Log.e("BNVHelper", "Unable to change value of shift mode", e);
        }

        Intent i = getIntent();
        if (i.hasExtra("status")) {
            status = i.getStringExtra("status");
        } else {
            status = "";
        }

        int selectFragment;
        // A null, empty or "0" status opens home, "1" opens offers and "2" opens account. Any
        // other value, such as "5", also opens home.
        if (status == null || status.isEmpty() || status.equals("") || status.equals("0")) {
            selectFragment = 0;
            selectTab(selectFragment);
        } else {
            if (status.equals("1")) {
                selectFragment = 1;
                selectTab(selectFragment);
            } else if (status.equals("2")) {
                selectFragment = 2;
                selectTab(selectFragment);
            } else {
                selectFragment = 0;
                selectTab(selectFragment);
            }
        }
    }

    /**
     * Shows the fragment first and then moves the bar's highlight to match. An index other than 0
     * to 2 changes nothing.
     */
    public final void selectTab(int i) {
        switch (i) {
            case 0:
                status = "";
                fragment = new HomeFragment();
                showFragment(fragment);
                bottomNav.setSelectedItemId(R.id.navigation_home);
                break;
            case 1:
                status = "";
                fragment = new OffersFragment();
                showFragment(fragment);
                bottomNav.setSelectedItemId(R.id.navigation_offers);
                break;
            case 2:
                status = "";
                fragment = new AccountFragment();
                showFragment(fragment);
                bottomNav.setSelectedItemId(R.id.navigation_account);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The first Back shows a toast and arms exitPending, and a Handler on the main thread
        // disarms it 3000 ms later. A second Back within that window falls through to the default
        // behaviour, which finishes the activity.
        if (exitPending) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "Press back again to exit.", Toast.LENGTH_SHORT).show();
            exitPending = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 3000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // The dialog is dismissed with the activity so its window is not left attached to a
        // destroyed screen.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
    }

    /**
     * The dialog can't be cancelled by Back or an outside tap, so only its two buttons close it
     * (onDestroy dismisses it with the screen).
     * Titles and messages may hold HTML.
     */
    public void onForceUpdate(String storeUrl, String updateTitle, String updateMessage) {
        updateDialog = new Dialog(this);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.force_update_pop_up_layout);

        TextView updateNow = updateDialog.findViewById(R.id.tvUpdateNow);
        TextView noThanks = updateDialog.findViewById(R.id.tvNoThanksCloseApp);
        TextView title = updateDialog.findViewById(R.id.tvForceUpdateTitle);
        TextView message = updateDialog.findViewById(R.id.tvForceUpdateMessage);

        // FROM_HTML_MODE_COMPACT exists only from API 24 (N). Older devices use the one-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            title.setText(Html.fromHtml(updateTitle, Html.FROM_HTML_MODE_COMPACT));
        } else {
            title.setText(Html.fromHtml(updateTitle));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            message.setText(Html.fromHtml(updateMessage, Html.FROM_HTML_MODE_COMPACT));
        } else {
            message.setText(Html.fromHtml(updateMessage));
        }
        updateNow.setEnabled(true);
        noThanks.setEnabled(true);
        updateNow.setOnClickListener(new OpenUrlClickListener(this, storeUrl));
        noThanks.setOnClickListener(new DismissAndFinishListener(this));

        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        // The transparent window background lets the layout's own shape show through.
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateDialog.show();
        // The size is set after show(), giving the full screen width and a height that wraps the
        // content.
        updateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

}
