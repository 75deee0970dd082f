package app.core.overlay.activity.data;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yx.qyzbt.mi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.support.ui.util.CacheTrace;
import app.core.support.ui.util.MainHandler;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.analytics.AnalyticsSdk;
import app.core.support.ui.service.analytics.AnalyticsService;
import app.cache.disk.file.setup.AppContextHolder;
import app.config.remote2.AppConfigProvider;

public class AdEvent {

   public static String TAG= Base64DecryptUtils.decrypt(new byte[]{}, 214);
   public HashMap<String, ResponseData>  items = new HashMap<>();
   public List<Integer> codes = new ArrayList<>();
   public boolean parsed;
   public static AdEvent instance;
   public Object[] objects;
   public Integer[] sortedCodes;
   public Dialog dialog;
   public Button button;
   public TextView titleView, messageView;
    public static void track(Context context, HashMap<String, String> trackData) {
        AnalyticsService analyticsService = AnalyticsSdk.service;
            if (analyticsService != null) {
                analyticsService.event2(context, Base64DecryptUtils.decrypt(new byte[]{}, 67), trackData);
            }
    }

    public static AdEvent getInstance(){
      if (instance==null){
         instance = new AdEvent();
      }
      return instance;
   }
   public ResponseData selected;

   public static ResponseData getSelected(AdEvent adEvent){
      return adEvent.selected;
   }

   public static Dialog getDialog(AdEvent adEvent){
      return adEvent.dialog;
   }

   public static String getTag(){
      return TAG;
   }
   public void handleResponse(String json){
      if(dialog !=null){
         dialog.dismiss();
      }
      parse(json);
      if (isValid(json) && sortedCodes.length>0) {
         codes = new ArrayList<Integer>(Arrays.asList(sortedCodes));
         // pick the entry whose code is the highest one still pending
         for (Map.Entry<String, ResponseData> tack : items.entrySet()) {
            if (tack.getValue().getCode() == codes.get(0)){
               selected = tack.getValue();
            }
         }
         Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 44) + codes);
         codes.remove(0);
         items.remove(selected.getMessage());
         sortedCodes = toIntegers(codes.toArray());
         Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 124) + sortedCodes);
         if (selected != null ) {
            Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 151 ) + selected.getMessage() + HexDecryptUtils.decrypt(new byte[]{}, 111) + selected.getCount());
            MainHandler.post(new Runnable() {
                   @Override
                   public void run() {
                      switch (selected.getCount()) {
                         // shown only once
                         case 1001:
                            if (!CacheTrace.getBoolean(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 182) + selected.getMessage(), false)) {
                               CacheTrace.putBoolean(TAG, HexDecryptUtils.decrypt(new byte[]{}, 43) + selected.getMessage(), true);
                               MainHandler.postDelayed(new Runnable() {
                                  @Override
                                  public void run() {
                                     showDialog(selected, json);
                                  }
                               }, 1000);
                            } else {
                               handleResponse(json);
                            }
                            break;
                         // shown once per day of the year
                         case 1002:
                            int day = CacheTrace.getInt(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 197) + selected.getMessage(), -1);
                            int now = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                            if (day == -1 || day != now) {
                               CacheTrace.putInt(TAG, HexDecryptUtils.decrypt(new byte[]{}, 141) + selected.getMessage(), now);
                               Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 147) + CacheTrace.getInt(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 105), 0));
                               MainHandler.postDelayed(new Runnable() {
                                  @Override
                                  public void run() {
                                     showDialog(selected, json);
                                  }
                               }, 1000);
                            } else {
                               handleResponse(json);
                            }
                            break;

                         // shown up to the entry's size times
                         case 1003:
                            int i = CacheTrace.getInt(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 238) + selected.getMessage(), 0);
                            if (i < selected.getSize()) {
                               CacheTrace.putInt(TAG, HexDecryptUtils.decrypt(new byte[]{}, 11) + selected.getMessage(), i + 1);
                               Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 231) + CacheTrace.getInt(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 209) + selected.getMessage(), 0));
                               MainHandler.postDelayed(new Runnable() {
                                  @Override
                                  public void run() {
                                     showDialog(selected, json);
                                  }
                               }, 1000);
                            } else {
                               handleResponse(json);
                            }
                            break;
                      }
                   }
                });
         }
      }
   }

   public boolean isValid(String json) {
      if (!TextUtils.isEmpty(json)) {
         try {
            JSONObject rootObject = new JSONObject(json);
            return rootObject.toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 235)) && !items.isEmpty() ;
         } catch (JSONException e) {
            e.printStackTrace();
         }
      } else {
         Logger2.warn(TAG, HexDecryptUtils.decrypt(new byte[]{}, 255));
      }
      return false;
   }


    public void showDialog(final ResponseData data, final String json) {
        Activity topActivityOrNull = AppContextHolder.getInstance().getTopActivity();
        if (topActivityOrNull != null && Build.VERSION.SDK_INT >= 17 && topActivityOrNull != null && !topActivityOrNull.isFinishing() && !topActivityOrNull.isDestroyed()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 89), data.getMessage());
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 41), HexDecryptUtils.decrypt(new byte[]{}, 241));
            track(topActivityOrNull, hashMap);

            AppConfigProvider.getInstance().prepare(topActivityOrNull);
            dialog = new Dialog(topActivityOrNull, R.style.dmm);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            RelativeLayout rootView =(AppConfigProvider.getInstance().getLayoutType()== 0) ? (RelativeLayout) topActivityOrNull.getLayoutInflater().inflate(R.layout.r2h, null) : (RelativeLayout) topActivityOrNull.getLayoutInflater().inflate(R.layout.jwj, null);

            titleView = (TextView)rootView.findViewById(R.id.c2_);

            messageView = (TextView)rootView.findViewById(R.id.bij);

            button = (Button)rootView.findViewById(R.id.qo2);

            titleView.setText(data.getToken());
            messageView.setText(data.getTitle());

            titleView.setMovementMethod(ScrollingMovementMethod.getInstance());

            if (data.getPosition() == 1) {
                button.setText(R.string.y8t);
            } else if (data.getPosition() == 2) {
                button.setText(R.string.e1n);
            }

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getPosition() == 1) {
                        AdEvent.exit(AdEvent.this);
                    } else if (data.getPosition() == 2) {
                        handleResponse(json);
                    }
                    AdEvent.getDialog(AdEvent.this).cancel();
                }
            });
            dialog.setContentView(rootView, new FrameLayout.LayoutParams(-1, -1));
            LinearLayout linearLayout = (LinearLayout)rootView.findViewById(R.id.ll_container);
            RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
            linearLayoutParams.height = -2;
            linearLayoutParams.addRule(13);
            linearLayout.setLayoutParams(linearLayoutParams);
            dialog.show();
        }
    }

   public static void exit(AdEvent adEvent){
      adEvent.killApp();
   }

   public final void parse(String json) {
      if (!parsed) {
         if (!TextUtils.isEmpty(json)) {
            try {
               JSONObject rootObject = new JSONObject(json);
               if (rootObject.toString().contains(Base64DecryptUtils.decrypt(new byte[]{98, 103, 70, 109, 68, 50, 69, 118, 81, 68, 82, 100, 80, 108, 115, 61, 10}, 2))) {
                  JSONArray jsonArray = rootObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 109)).optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 66));
                  Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 163) + jsonArray.length());
                  for (int i = 0; i < jsonArray.length(); i++) {
                     ResponseData dataResponse = new ResponseData();
                     JSONObject tack = jsonArray.optJSONObject(i);
                     dataResponse.setMessage(tack.optString(HexDecryptUtils.decrypt(new byte[]{}, 179), HexDecryptUtils.decrypt(new byte[]{}, 160)));
                     dataResponse.setToken(tack.optString(HexDecryptUtils.decrypt(new byte[]{}, 217), ""));
                     dataResponse.setTitle(tack.optString(HexDecryptUtils.decrypt(new byte[]{}, 192), Base64DecryptUtils.decrypt(new byte[]{}, 245)));
                     dataResponse.setCode(Integer.parseInt(tack.optString(HexDecryptUtils.decrypt(new byte[]{}, 125), HexDecryptUtils.decrypt(new byte[]{}, 4))));
                     int count = Integer.parseInt(tack.optString(HexDecryptUtils.decrypt(new byte[]{}, 163), HexDecryptUtils.decrypt(new byte[]{}, 6)));
                     dataResponse.setCount(count);
                     if (count == 1003) {
                        dataResponse.setSize(Integer.parseInt(tack.optString(HexDecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 238))));
                     }
                     dataResponse.setPosition(Integer.parseInt(tack.optString(Base64DecryptUtils.decrypt(new byte[]{}, 90), HexDecryptUtils.decrypt(new byte[]{}, 36))));
                     items.put(tack.optString(Base64DecryptUtils.decrypt(new byte[]{}, 8), HexDecryptUtils.decrypt(new byte[]{}, 57)), dataResponse);
                     codes.add(Integer.parseInt(tack.optString(HexDecryptUtils.decrypt(new byte[]{}, 44), HexDecryptUtils.decrypt(new byte[]{}, 177))));
                  }
                  objects = codes.toArray();
                  sortedCodes = toIntegers(objects);
                  Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 34) + objects.length + HexDecryptUtils.decrypt(new byte[]{}, 241) +sortedCodes.length);
                  // sort codes in descending order
                  for (int i = 0; i < sortedCodes.length; i++) {
                     for (int j = i + 1; j < sortedCodes.length; j++) {
                        if (sortedCodes[i] < sortedCodes[j]) {
                           int a = sortedCodes[i];
                           sortedCodes[i] = sortedCodes[j];
                           sortedCodes[j] = a;
                        }
                     }
                  }
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
         parsed = true;
      }
   }
   public Integer[] toIntegers(Object[] objects){
      Integer[] result = new Integer[objects.length];
      for(int i=0;i<objects.length;i++) result[i] =(Integer)objects[i];
      return result;
   }

   public final void killApp() {
      Activity topActivityOrNull = AppContextHolder.getInstance().getTopActivity();
      ActivityManager activityManager = (ActivityManager) topActivityOrNull.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 7));
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
         if (appTasks != null) {
            for (ActivityManager.AppTask oAppTask : appTasks) {
               Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 230) + oAppTask.getTaskInfo());
               oAppTask.finishAndRemoveTask();
            }
         }
      }
      if (topActivityOrNull != null && !topActivityOrNull.isFinishing()) {
         topActivityOrNull.finish();
      }

      System.exit(0);
   }
}
