/*
 * Builds the operation preference screen, reading each row's starting value from the "setting"
 * shared preferences and writing changes back there. onCreateView binds four rows. The post-order
 * action row shows the label from getSortName and opens SettingSortTypeActivity for a result,
 * which onActivityResult saves. The sound switch stores its state and passes it to SoundPlayer.
 * The cache row shows a size computed off the main thread by CacheSizeTask and clears the image
 * caches on tap, and the signature row edits the cached signature through an input dialog.
 */
package com.Dornemex.Express.module.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.SoundPlayer;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.module.datacache.SignatureCacheManager;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.eltara.util.file.FileSizeUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.custom.FragmentSettingItem;

/**
 * 描述: 操作偏好设置
 * 包含以下设置：
 * 用户新建订单后执行的操作
 * 声音设置
 * 清除缓存：清除图片缓存
 * 短信签名: 显示设置短信签名的对话框,设置好签名后会显示在列表项中
 */
public class OperationPreferenceFragment extends BaseFragment {
    /**
     * Request code passed by startActivityWithAction and matched in onActivityResult, so a
     * returned result counts as a sort choice only when it carries this code.
     */
    private static final int REQUEST_SORT_TYPE = 104;                   //选择新建订单后的操作类型

    private FragmentSettingItem billActionItem;                                //用户新建订单后执行的操作列表项

    private FragmentSettingItem voiceItem;                              //声音设置列表项

    /**
     * 当前选中的"新建订单后执行的操作"在string-array中的索引
     */
    private int sortIndex = 0;

    //清除缓存列表项
    private FragmentSettingItem cacheItem;

    //设置短信签名
    private FragmentSettingItem signatureItem;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_operaction_preference, container, false);

        setupTitleBar(root, activity.getString(R.string.operation_preference));

        billActionItem = root.findViewById(R.id.fsetting_add_bill_actions);
        voiceItem = root.findViewById(R.id.fsetting_set_voice);
        cacheItem = root.findViewById(R.id.fsetting_clear_cache);

        signatureItem = root.findViewById(R.id.fsetting_set_sms_signature);

        // putPreference reopens this same "setting" file, so values written here and values
        // written there share one set of keys.
        final SharedPreferences preferences = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        //1. 设置"新建订单后执行的操作"
        sortIndex = preferences.getInt("setting_bill_add_then_action", 0);
        // Index 0 is used when nothing has been saved yet; getSortName turns the index into a
        // label, or into null if the array has no such entry.
        billActionItem.setRightText(getSortName(sortIndex));
        billActionItem.setOnClickListener(clickListener);

        boolean isVoiceOn = preferences.getBoolean("setting_sound", true);
        //2.声音设置
        voiceItem.setSwitchViewState(isVoiceOn);
        voiceItem.setSwitchViewListener(new FragmentSettingItem.OnSwitchListener() {
            @Override
            public void onSwitchOn(View view) {
                // Each toggle sets the switch explicitly, writes the value with apply, then
                // setSoundEnabled stores it again before updating the player.
                voiceItem.setSwitchViewState(true);
                //开启声音
                preferences.edit().putBoolean("setting_sound", true).apply();
                setSoundEnabled(true);
            }

            @Override
            public void onSwitchOff(View view) {
                voiceItem.setSwitchViewState(false);

                //关闭声音
                preferences.edit().putBoolean("setting_sound", false).apply();
                setSoundEnabled(false);
            }
        });

        // 3.清除缓存
        cacheItem.setOnClickListener(clickListener);

        // 4.设置短信签名
        if (StringUtils.isNullOrEmpty(SignatureCacheManager.getInstance().getSignature())) {
            signatureItem.setRightText(activity.getString(R.string.setting_signature));
        } else {
            signatureItem.setRightText(SignatureCacheManager.getInstance().getSignature());
        }
        signatureItem.setOnClickListener(clickListener);

        // Computes the cache size in the background; when it finishes, the formatted result
        // replaces the right-hand text of cacheItem.
        new CacheSizeTask().execute();

        return wrapContentView(root);
    }

    /*保存并应用声音开关*/
    private void setSoundEnabled(boolean enabled) {
        // The value is stored before SoundPlayer is told, so the saved setting and the player flag
        // agree once this returns.
        putPreference("setting_sound", enabled);
        SoundPlayer.setSoundEnabled(enabled);
    }

    /**
     * 计算并显示缓存大小的Task
     */
    private class CacheSizeTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... paths) {
            long size = 0;
            // If the cache directory lookup returns null, size stays 0 and is still formatted, so
            // the row shows a zero size in MB rather than no text.
            if (FileSizeUtils.getCacheDir(activity.getApplicationContext()) != null) {
                size = FileSizeUtils.getFolderSize(
                        FileSizeUtils.getCacheDir(activity.getApplicationContext()));
            }
            String texts = FileSizeUtils.formatSize(size, "MB");
            return texts;
        }

        @Override
        protected void onPostExecute(String size) {
            super.onPostExecute(size);
            // onPostExecute runs on the main thread, which is why the view can be updated here but
            // not in doInBackground.
            cacheItem.setRightText(size);
        }

    }

    /**
     * 保存偏好设置，支持Boolean和Integer类型的值
     */
    boolean putPreference(String key, Object data) {
        // Null data writes nothing and returns false; a value that is neither Boolean nor Integer
        // commits an empty edit, so the return value only reports whether commit succeeded.
        if (data == null) return false;
        SharedPreferences perferences = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = perferences.edit();

        if (data instanceof Boolean) {
            edit.putBoolean(key, (Boolean) data);
        } else if (data instanceof Integer) {
            edit.putInt(key, (Integer) data);
        }

        // commit writes synchronously and returns its success flag, unlike the apply calls used by
        // the switch listener.
        return edit.commit();
    }

    /**
     * 根据用户新建订单后的操作类型，从string-array中获取取对应的项名称
     */
    String getSortName(Object type) {
        Resources res = activity.getResources();
        String[] names;
        String sortName = null;

        // A non-Integer type leaves sortName null; an Integer outside the array, for example 5
        // when the array holds three names, throws inside the try, is caught, and also yields
        // null.
        try {
            names = res.getStringArray(R.array.setting_bill_add);
            if (type instanceof Integer)
                sortName = names[(Integer) type];

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sortName;
    }

    /**
     * 通过类名跳转到指定的Activity, 并以带action参数的Intent打开
     *
     * @param cls         类名
     * @param action      传给Activity的操作类型
     * @param requestCode 请求码
     */
    private void startActivityWithAction(Class<?> cls, int action, int requestCode) {
        Intent intent = new Intent(activity, cls);
        // The chosen action travels to the opened activity as the "key_action" int extra.
        intent.putExtra("key_action", action);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_SORT_TYPE) {
            // A cancelled return, a null Intent or a missing "key_sort_index" extra leaves the
            // current choice untouched.
            if (data != null && resultCode == Activity.RESULT_OK && data.hasExtra("key_sort_index")) {
                int result = data.getIntExtra("key_sort_index", 0);
                // Only a changed index is saved and redisplayed; picking the entry that is already
                // selected does nothing.
                if (result != sortIndex) {
                    sortIndex = result;
                    putPreference("setting_bill_add_then_action", result);
                    billActionItem.setRightText(getSortName(sortIndex));
                }
            }
        }
    }

    /**
     * 各个列表项的点击事件
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        // Dispatches on view id; the three ids handled are the rows given this listener in
        // onCreateView.
        @Override
        protected void onDebouncedClick(View v) {
            //新建订单后操作选择
            if (v.getId() == R.id.fsetting_add_bill_actions) {
                startActivityWithAction(SettingSortTypeActivity.class, SettingSortTypeActivity.ACTION_ADD_ORDER, REQUEST_SORT_TYPE);
            }
            //清除缓存
            else if (v.getId() == R.id.fsetting_clear_cache) {
                try {
                    // The new CacheSizeTask starts only after both clear calls return; if either
                    // throws, the exception is printed and the displayed size is not refreshed.
                    ImageLoader.clearMemory();
                    ImageLoader.clearDiskCache();
                    new CacheSizeTask().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //设置短信签名
            else if (v.getId() == R.id.fsetting_set_sms_signature) {
                String defaultSiganture = SignatureCacheManager.getInstance().getSignature();
                String title = activity.getString(R.string.setting_set_signature);
                String positiveText = activity.getString(R.string.operation_confirm);
                String negativeText = activity.getString(R.string.operation_cancel);
                // The dialog opens prefilled with the current signature, and its callback writes
                // whatever text it receives to both the row and SignatureCacheManager.
                DialogUtils.showInputDialog(activity, title, defaultSiganture, positiveText
                        , negativeText, new DialogUtils.InputDialogCallback() {

                            @Override
                            public void callback(String text) {
                                signatureItem.setRightText(text);
                                SignatureCacheManager.getInstance().saveSignature(text);
                            }
                        });
            }
        }
    };

}
