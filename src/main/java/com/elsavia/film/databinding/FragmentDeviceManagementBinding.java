/*
 * Holds typed references to the views of the fragment_device_management layout, so fragment code
 * can reach each one without looking it up by id. The constructor stores the views a subclass
 * passes in, in one fixed argument order, after handing the component, root and observable-field
 * count to ViewDataBinding. The static methods are the entry points: inflate builds a new view
 * tree from the layout, and bind wraps a tree that is already inflated. The overloads without a
 * component fill in DataBindingUtil's default component and forward to the ones that take a
 * component.
 */
package com.elsavia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.R;
import com.elsavia.film.ui.widget.BatteryView;
import com.elsavia.film.ui.widget.IndicatedSeekBar;

public abstract class FragmentDeviceManagementBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backActivity;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final RelativeLayout hardwareUpdateContainer;
    @NonNull
    public final View hardwareUpdateIndicate;
    @NonNull
    public final TextView hardwareUpdateTips;
    @NonNull
    public final ImageView help;
    /**
     * The two parent layouts group the first transmitter's views and the second transmitter's
     * views. rxLayout holds the receiver's row.
     */
    @NonNull
    public final LinearLayout llTx1Parent;
    @NonNull
    public final LinearLayout llTx2Parent;
    @NonNull
    public final LinearLayout myrights;
    /**
     * The rx fields describe the receiver with its name, serial, battery and link text, in the
     * same shape as each transmitter set below.
     */
    @NonNull
    public final BatteryView rxBatteryView;
    @NonNull
    public final LinearLayout rxLayout;
    @NonNull
    public final TextView rxLinkText;
    @NonNull
    public final TextView rxName;
    @NonNull
    public final TextView rxSn;
    @NonNull
    public final TextView sn;
    /**
     * The fields from tx1AudioBackupSwitch up to tx1SpaceName and those from tx2AudioBackupSwitch
     * up to tx2SpaceName form two parallel sets with the same members: audio backup, battery,
     * enhance seek bar, link text, name, serial and storage space. Code written for one
     * transmitter can address the other by swapping the prefix.
     */
    @NonNull
    public final Switch tx1AudioBackupSwitch;
    @NonNull
    public final RelativeLayout tx1Backup;
    @NonNull
    public final View tx1BackupIndicate;
    @NonNull
    public final TextView tx1BackupName;
    @NonNull
    public final TextView tx1BackupTip;
    @NonNull
    public final BatteryView tx1BatteryView;
    @NonNull
    public final LinearLayout tx1Enhance;
    @NonNull
    public final View tx1EnhanceIndicate;
    @NonNull
    public final TextView tx1EnhanceLikTip;
    @NonNull
    public final TextView tx1EnhanceName;
    @NonNull
    public final IndicatedSeekBar tx1EnhanceSeekbar;
    @NonNull
    public final View tx1Indicate;
    @NonNull
    public final TextView tx1LinkText;
    @NonNull
    public final TextView tx1Name;
    @NonNull
    public final TextView tx1Sn;
    @NonNull
    public final LinearLayout tx1Space;
    @NonNull
    public final TextView tx1SpaceClear;
    @NonNull
    public final View tx1SpaceIndicate;
    @NonNull
    public final TextView tx1SpaceLeft;
    @NonNull
    public final TextView tx1SpaceName;
    @NonNull
    public final Switch tx2AudioBackupSwitch;
    @NonNull
    public final RelativeLayout tx2Backup;
    @NonNull
    public final View tx2BackupIndicate;
    @NonNull
    public final TextView tx2BackupName;
    @NonNull
    public final TextView tx2BackupTip;
    @NonNull
    public final BatteryView tx2BatteryView;
    @NonNull
    public final LinearLayout tx2Enhance;
    @NonNull
    public final View tx2EnhanceIndicate;
    @NonNull
    public final TextView tx2EnhanceLikTip;
    @NonNull
    public final TextView tx2EnhanceName;
    @NonNull
    public final IndicatedSeekBar tx2EnhanceSeekbar;
    @NonNull
    public final View tx2Indicate;
    @NonNull
    public final TextView tx2LinkText;
    @NonNull
    public final TextView tx2Name;
    @NonNull
    public final TextView tx2Sn;
    @NonNull
    public final LinearLayout tx2Space;
    @NonNull
    public final TextView tx2SpaceClear;
    @NonNull
    public final View tx2SpaceIndicate;
    @NonNull
    public final TextView tx2SpaceLeft;
    @NonNull
    public final TextView tx2SpaceName;
    /**
     * The weaken fields make up one clickable row with a title and an indicator image.
     */
    @NonNull
    public final RelativeLayout weakenBeautyContainer;
    @NonNull
    public final RelativeLayout weakenClickLayout;
    @NonNull
    public final ImageView weakenIndicateImg;
    @NonNull
    public final TextView weakenTitleText;

    /**
     * Parameters follow the field order, which is alphabetical by field name. A subclass must pass
     * views in exactly this order. Many neighbouring parameters share a type, such as runs of
     * TextView, so a swap would still compile but would put the wrong view in a field.
     */
    public FragmentDeviceManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backActivity, TextView cancelButton, RelativeLayout hardwareUpdateContainer,
            View hardwareUpdateIndicate, TextView hardwareUpdateTips, ImageView help, LinearLayout llTx1Parent,
            LinearLayout llTx2Parent, LinearLayout myrights, BatteryView rxBatteryView, LinearLayout rxLayout,
            TextView rxLinkText, TextView rxName, TextView rxSn, TextView sn, Switch tx1AudioBackupSwitch,
            RelativeLayout tx1Backup, View tx1BackupIndicate, TextView tx1BackupName, TextView tx1BackupTip,
            BatteryView tx1BatteryView, LinearLayout tx1Enhance, View tx1EnhanceIndicate, TextView tx1EnhanceLikTip,
            TextView tx1EnhanceName, IndicatedSeekBar tx1EnhanceSeekbar, View tx1Indicate, TextView tx1LinkText,
            TextView tx1Name, TextView tx1Sn, LinearLayout tx1Space, TextView tx1SpaceClear, View tx1SpaceIndicate,
            TextView tx1SpaceLeft, TextView tx1SpaceName, Switch tx2AudioBackupSwitch, RelativeLayout tx2Backup,
            View tx2BackupIndicate, TextView tx2BackupName, TextView tx2BackupTip, BatteryView tx2BatteryView,
            LinearLayout tx2Enhance, View tx2EnhanceIndicate, TextView tx2EnhanceLikTip, TextView tx2EnhanceName,
            IndicatedSeekBar tx2EnhanceSeekbar, View tx2Indicate, TextView tx2LinkText, TextView tx2Name, TextView tx2Sn,
            LinearLayout tx2Space, TextView tx2SpaceClear, View tx2SpaceIndicate, TextView tx2SpaceLeft,
            TextView tx2SpaceName, RelativeLayout weakenBeautyContainer, RelativeLayout weakenClickLayout,
            ImageView weakenIndicateImg, TextView weakenTitleText) {
        // _localFieldCount is the number of observable slots ViewDataBinding tracks; the subclass
        // in this package passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backActivity = backActivity;
        this.cancelButton = cancelButton;
        this.hardwareUpdateContainer = hardwareUpdateContainer;
        this.hardwareUpdateIndicate = hardwareUpdateIndicate;
        this.hardwareUpdateTips = hardwareUpdateTips;
        this.help = help;
        this.llTx1Parent = llTx1Parent;
        this.llTx2Parent = llTx2Parent;
        this.myrights = myrights;
        this.rxBatteryView = rxBatteryView;
        this.rxLayout = rxLayout;
        this.rxLinkText = rxLinkText;
        this.rxName = rxName;
        this.rxSn = rxSn;
        this.sn = sn;
        this.tx1AudioBackupSwitch = tx1AudioBackupSwitch;
        this.tx1Backup = tx1Backup;
        this.tx1BackupIndicate = tx1BackupIndicate;
        this.tx1BackupName = tx1BackupName;
        this.tx1BackupTip = tx1BackupTip;
        this.tx1BatteryView = tx1BatteryView;
        this.tx1Enhance = tx1Enhance;
        this.tx1EnhanceIndicate = tx1EnhanceIndicate;
        this.tx1EnhanceLikTip = tx1EnhanceLikTip;
        this.tx1EnhanceName = tx1EnhanceName;
        this.tx1EnhanceSeekbar = tx1EnhanceSeekbar;
        this.tx1Indicate = tx1Indicate;
        this.tx1LinkText = tx1LinkText;
        this.tx1Name = tx1Name;
        this.tx1Sn = tx1Sn;
        this.tx1Space = tx1Space;
        this.tx1SpaceClear = tx1SpaceClear;
        this.tx1SpaceIndicate = tx1SpaceIndicate;
        this.tx1SpaceLeft = tx1SpaceLeft;
        this.tx1SpaceName = tx1SpaceName;
        this.tx2AudioBackupSwitch = tx2AudioBackupSwitch;
        this.tx2Backup = tx2Backup;
        this.tx2BackupIndicate = tx2BackupIndicate;
        this.tx2BackupName = tx2BackupName;
        this.tx2BackupTip = tx2BackupTip;
        this.tx2BatteryView = tx2BatteryView;
        this.tx2Enhance = tx2Enhance;
        this.tx2EnhanceIndicate = tx2EnhanceIndicate;
        this.tx2EnhanceLikTip = tx2EnhanceLikTip;
        this.tx2EnhanceName = tx2EnhanceName;
        this.tx2EnhanceSeekbar = tx2EnhanceSeekbar;
        this.tx2Indicate = tx2Indicate;
        this.tx2LinkText = tx2LinkText;
        this.tx2Name = tx2Name;
        this.tx2Sn = tx2Sn;
        this.tx2Space = tx2Space;
        this.tx2SpaceClear = tx2SpaceClear;
        this.tx2SpaceIndicate = tx2SpaceIndicate;
        this.tx2SpaceLeft = tx2SpaceLeft;
        this.tx2SpaceName = tx2SpaceName;
        this.weakenBeautyContainer = weakenBeautyContainer;
        this.weakenClickLayout = weakenClickLayout;
        this.weakenIndicateImg = weakenIndicateImg;
        this.weakenTitleText = weakenTitleText;
    }

    /**
     * Uses the component installed through DataBindingUtil, which is null unless one was set. When
     * attachToRoot is true, the inflated tree is added to root and takes root's layout params.
     */
    @NonNull
    public static FragmentDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the layout root's layout_* attributes have nothing to resolve against.
     * Callers that need them should pass the container through the three-argument overload.
     */
    @NonNull
    public static FragmentDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here or in the next method. inflateInternal inflates
     * R.layout.fragment_device_management and returns the binding created for that layout, typed
     * by the explicit type argument.
     */
    @NonNull
    @Deprecated
    public static FragmentDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDeviceManagementBinding>inflateInternal(inflater, R.layout.fragment_device_management, root, attachToRoot, component);
    }

    /**
     * Same as the overload above, with no parent and no attach, for callers that add the returned
     * root view themselves.
     */
    @NonNull
    @Deprecated
    public static FragmentDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentDeviceManagementBinding>inflateInternal(inflater, R.layout.fragment_device_management, null, false, component);
    }

    /**
     * Wraps an existing view tree instead of inflating one. The view is expected to be the root of
     * a fragment_device_management tree, since the library resolves it by that layout id.
     */
    public static FragmentDeviceManagementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDeviceManagementBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the general binding type.
        return (FragmentDeviceManagementBinding)bind(component, view, R.layout.fragment_device_management);
    }
}
