package com.quarenia.trade.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quarenia.trade.model.activity.ActivityBean;

import java.util.List;

/**
 * Checks that a screen can still take UI work (not finishing, destroyed or detached), dialog
 * showing, and the lookups of the running promotions.
 */
public class ActivityUtils {

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isFragmentActive(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || fragment.isDetached() || fragment.isRemoving()) {
            return false;
        }
        return isActivityAlive(fragment.getActivity());
    }

    public static boolean isAlive(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean isAlive(Fragment fragment) {
        return isFragmentActive(fragment);
    }

    public static boolean isAlive(Context context) {
        return context instanceof Activity && isActivityAlive((Activity) context);
    }

    public static boolean isActive(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean isActive(Fragment fragment) {
        return isFragmentActive(fragment);
    }

    public static boolean isValid(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean isValid(Fragment fragment) {
        return isFragmentActive(fragment);
    }

    /** Shows the dialog under its class's simple name, unless the manager has saved its state. */
    public static void showDialog(DialogFragment dialog, FragmentManager manager) {
        if (dialog == null || manager == null || manager.isStateSaved()) {
            return;
        }
        dialog.show(manager, dialog.getClass().getSimpleName());
    }

    public static void show(DialogFragment dialog, FragmentManager manager) {
        showDialog(dialog, manager);
    }

    /** The class name of the activity on top of this app's task, or "" when it can't be told. */
    public static String topClassName(Activity activity) {
        if (activity == null) {
            return "";
        }
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.AppTask> tasks = manager.getAppTasks();
            if (tasks != null && !tasks.isEmpty()) {
                ComponentName top = tasks.get(0).getTaskInfo().topActivity;
                if (top != null) {
                    return top.getClassName();
                }
            }
        }
        return activity.getClass().getName();
    }

    public static ActivityBean.DepositActivityBean findDepositActivity(String coin, boolean onlyNotFinish) {
        return OperatingActivityUtil.findDepositActivity(coin, onlyNotFinish);
    }

    public static ActivityBean.PledgeMiningActivityBean findPledgeMiningActivity(String coin) {
        return OperatingActivityUtil.findPledgeMiningActivity(coin);
    }
}
