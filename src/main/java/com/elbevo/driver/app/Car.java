/*
 * Routes push messages that arrive as Android Handler messages and turns each one into UI actions
 * or stored state. A message with what 0 carries a JSON payload: it is appended to a shared log
 * buffer, unwrapped by isNetty when it is a "sendcityorder" envelope, and parsed into three bean
 * types. It is then dispatched on its text.type to a status-bar notification, one of three dialog
 * activities, or a callback registered on MuangWorkActivity. A message with what 1 stores a client
 * id in the common SharedPreferences. init must run before sendMessage, because it creates the
 * handler and stores the application context.
 */
package com.elbevo.driver.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.elbevo.driver.App;
import com.elbevo.driver.R;
import com.elbevo.driver.bean.AirOrder;
import com.elbevo.driver.bean.MuangOrder;
import com.elbevo.driver.bean.SendOrderBean;
import com.elbevo.driver.database.MtSharedPreferences;
import com.elbevo.driver.netty.ChangPosBean;
import com.elbevo.driver.ui.CommonAirDialogActivity;
import com.elbevo.driver.ui.CommonDialogActivity;
import com.elbevo.driver.ui.CommonMuangDialogActivity;
import com.elbevo.driver.ui.MuangWorkActivity;
import com.elbevo.driver.ui.NewsCenterActivity;
import com.elbevo.driver.utils.CityUtils;

import org.json.JSONException;

/**
 * Car -> 消息处理类
 *
 */
@SuppressWarnings("unused")
public final class Car {
    /**
     * Assigned on every init call from the App system service; showNotification looks up its own
     * manager rather than reading this field.
     */
    public static NotificationManager notificationManager;
    /**
     * Created only in init and reused on later calls; it stays null until init runs.
     */
    private static GetuiHandler handler;
    /**
     * Every what-0 payload is appended here followed by a newline; nothing in this class clears
     * it, so it grows for the life of the process.
     */
    public static StringBuilder payloadData = new StringBuilder();

    /**
     * Stores the context under APPLICATION_CONTEXT in the Configurator's map and returns the
     * Configurator so setup calls can be chained. The handler is built with the no-argument
     * Handler constructor, which binds it to the Looper of the calling thread, so init must be
     * called on a thread that has one.
     */
    public static Configurator init(Context context) {
        Configurator.getInstance()
                .getCarConfigs()
                .put(ConfigType.APPLICATION_CONTEXT, context);

        notificationManager = (NotificationManager) App
                .me()
                .getSystemService(
                        Context.NOTIFICATION_SERVICE
                );
        if (handler == null) {
            handler = new GetuiHandler();
        }

        return Configurator.getInstance();
    }

    /**
     * Returns the context stored by init, read back through getConfiguration.
     */
    public static Context getApplication() {
        return (Context) getConfiguration(ConfigType.APPLICATION_CONTEXT);
    }

    /**
     * 获取配置信息管理类
     * @return      配置管理类
     */
    public static Configurator getConfigurator() {
        return Configurator.getInstance();
    }


    /**
     * The cast to T is unchecked and its type is inferred at the call site, so asking for the
     * wrong type fails with a ClassCastException in the caller, not here.
     */
    public static <T> T getConfiguration(Object key) {
        return getConfigurator()
                .getConfiguration(key);
    }


    /**
     * Posts to the handler created in init; handleMessage then runs on that handler's Looper
     * thread.
     */
    public static void sendMessage(Message message) {handler.sendMessage(message);}


    public static class GetuiHandler extends Handler {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            // what 0 is a downstream payload and what 1 is a client id; every other code is
            // ignored.
            switch (msg.what) {
                case 0: // 下行透传
                    payloadData.append((String) msg.obj);
                    payloadData.append("\n");
                    Log.i("zhangsan", "handleMessage: "+String.valueOf(msg.obj));
                    // isNetty returns the inner "data" value for a "sendcityorder" envelope and ""
                    // otherwise. For example, {"command":"sendcityorder","data":{...}} yields the
                    // inner object's JSON text, while any other payload yields "".
                    String netty_data = Car.isNetty(String.valueOf(msg.obj)).toString();
                    SendOrderBean bean ;
                    MuangOrder muangOrder;
                    AirOrder airOrder;
                    // An empty result means the payload was not an envelope, so the raw text is
                    // parsed; a fastjson parse error drops the message.
                    if (TextUtils.isEmpty(netty_data)){
                        try {
                            bean = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(msg.obj), SendOrderBean.class);
                            muangOrder = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(msg.obj), MuangOrder.class);
                            airOrder = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(msg.obj), AirOrder.class);
                        } catch (com.alibaba.fastjson.JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }else {
                        // The envelope's data is parsed into each of the three bean types; only
                        // the one that matches the type is used below.
                        bean = com.alibaba.fastjson.JSONObject.parseObject(netty_data, SendOrderBean.class);
                        muangOrder = com.alibaba.fastjson.JSONObject.parseObject(netty_data, MuangOrder.class);
                        airOrder = com.alibaba.fastjson.JSONObject.parseObject(netty_data, AirOrder.class);
                    }
                    // The common preference file also holds the two listening flags read below;
                    // both default to false when they are absent.
                    SharedPreferences sharedPreferences =  App.me().getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE);
                    // A payload with no bean, no "text" field or no type is ignored.
                    if (bean == null || bean.getText() == null || bean.getText().getType() == null){
                        return;
                    }
                    // Types "0" to "7" are handled; any other type is ignored.
                    switch (bean.getText().getType()){
                        case "0":
                            showNotification(bean.getText().getNotification().getTitle(), bean.getText().getNotification().getText().getData());
                            break;
                        case "1":
                            showNotification(bean.getText().getInformation().getTitle(), "新订单通知");//显示通知栏
                            // The notification is always shown, but the dialog opens only when
                            // both LISTENER_ORDER_STATUS and ACTIVITY_IS_ALIVE are stored as true.
                            if (sharedPreferences.getBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false)
                                    &&
                                    sharedPreferences.getBoolean(ConfigType.ACTIVITY_IS_ALIVE.name(),false)){
                                showCommonDialog(bean);
                            }
                            break;
                        case "2":
                            // Type "2" opens the dialog without checking either flag.
                            showCommonDialog(bean);
                            break;
                        case "3":
                            // Unless both flags are true, a fixed marker line is written to the
                            // order file and the order is dropped.
                            if (!(sharedPreferences.getBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false)
                                    && sharedPreferences.getBoolean(ConfigType.ACTIVITY_IS_ALIVE.name(), false))){
                                CityUtils.saveOrderFile("未开启听单");
                                return;
                            }

                            String cityOrderId = "";
                            // The dedup key is the message id of the Muang order.
                            cityOrderId = muangOrder.getText().getInformation().getText().getData().getMsgId();
                            if (TextUtils.isEmpty(cityOrderId)){
                                cityOrderId = "";
                            }
                            String oldCityOrder = MtSharedPreferences.getData("cityOrder");
                            // Only the last id is remembered under "cityOrder". If the ids arrive
                            // as A, A, B, A, the dialog opens for the first A, is skipped for the
                            // second A, opens for B, and opens again for the last A. An empty id
                            // is never treated as a duplicate.
                            if (!TextUtils.isEmpty(cityOrderId) && !TextUtils.isEmpty(oldCityOrder) && cityOrderId.equals(oldCityOrder)){
                                return;
                            }
                            // The id is stored before the dialog opens, so a redelivery of the
                            // same order that arrives next is dropped.
                            MtSharedPreferences.setData("cityOrder",cityOrderId);
                            showCommonMuangDialog(muangOrder);
                            // The raw payload is written to the order file, not the unwrapped
                            // envelope data.
                            CityUtils.saveOrderFile(String.valueOf(msg.obj));
                            break;
                        case "4":
                            // Same gating, dedup and logging as type "3".
                            if (!(sharedPreferences.getBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false)
                                    && sharedPreferences.getBoolean(ConfigType.ACTIVITY_IS_ALIVE.name(), false))){
                                CityUtils.saveOrderFile("未开启听单");
                                return;
                            }
                            String cityOrderId2 = "";
                            cityOrderId2 = muangOrder.getText().getInformation().getText().getData().getMsgId();
                            if (TextUtils.isEmpty(cityOrderId2)){
                                cityOrderId2 = "";
                            }
                            String oldCityOrder2 = MtSharedPreferences.getData("cityOrder");
                            if (!TextUtils.isEmpty(cityOrderId2) && !TextUtils.isEmpty(oldCityOrder2) && cityOrderId2.equals(oldCityOrder2)){
                                return;
                            }
                            MtSharedPreferences.setData("cityOrder",cityOrderId2);

                            showCommonMuangDialog(muangOrder);
                            CityUtils.saveOrderFile(String.valueOf(msg.obj));

                            break;
                            case "5":
                                // Type "5" skips the listening flags: the order's destination,
                                // address, departure time, id and type are copied into a
                                // ChangPosBean and passed to the registered listener. Nothing
                                // happens when no listener is set.
                                if (MuangWorkActivity.onItemClick != null){
                                    MuangOrder.Text.Information.Text1.Data data = muangOrder.getText().getInformation().getText().getData();
                                    ChangPosBean changPosBean = new ChangPosBean();
                                    changPosBean.setEndAddressLocal(data.getEndAddressLocal());
                                    changPosBean.setEndAddress(data.getEndAddress());
                                    changPosBean.setTime(data.getEstimatedTimeOfDeparture());
                                    changPosBean.setId(data.getId());
                                    changPosBean.setType(data.getType());
                                    MuangWorkActivity.onItemClick.onItemClick(changPosBean);
                                }
                                break;
                        case "6":
                            // Types "6" and "7" follow the same gating, dedup and logging as "3",
                            // but use AirOrder.
                            if (!(sharedPreferences.getBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false)
                                    && sharedPreferences.getBoolean(ConfigType.ACTIVITY_IS_ALIVE.name(), false))){
                                CityUtils.saveOrderFile("未开启听单");
                                return;
                            }
                            String cityOrderId3 = "";
                            // The key here is the order id (getId), not a message id as in the
                            // Muang cases.
                            cityOrderId3 = airOrder.getText().getInformation().getText().getData().getId();
                            if (TextUtils.isEmpty(cityOrderId3)){
                                cityOrderId3 = "";
                            }
                            // Air orders are tracked under "airOrder", separately from
                            // "cityOrder", so a city order and an air order with equal ids do not
                            // suppress each other.
                            String oldCityOrder3 = MtSharedPreferences.getData("airOrder");
                            if (!TextUtils.isEmpty(cityOrderId3) && !TextUtils.isEmpty(oldCityOrder3) && cityOrderId3.equals(oldCityOrder3)){
                                return;
                            }
                            MtSharedPreferences.setData("airOrder",cityOrderId3);
                            showCommonAirDialog(airOrder);
                            CityUtils.saveOrderFile(String.valueOf(msg.obj));
                            break;
                        case "7":
                            if (!(sharedPreferences.getBoolean(ConfigType.LISTENER_ORDER_STATUS.name(), false)
                                    && sharedPreferences.getBoolean(ConfigType.ACTIVITY_IS_ALIVE.name(), false))){
                                CityUtils.saveOrderFile("未开启听单");
                                return;
                            }
                            String cityOrderId4 = "";
                            cityOrderId4 = airOrder.getText().getInformation().getText().getData().getId();
                            if (TextUtils.isEmpty(cityOrderId4)){
                                cityOrderId4 = "";
                            }
                            String oldCityOrder4 = MtSharedPreferences.getData("airOrder");
                            if (!TextUtils.isEmpty(cityOrderId4) && !TextUtils.isEmpty(oldCityOrder4) && cityOrderId4.equals(oldCityOrder4)){
                                return;
                            }
                            MtSharedPreferences.setData("airOrder",cityOrderId4);

                            showCommonAirDialog(airOrder);
                            CityUtils.saveOrderFile(String.valueOf(msg.obj));
                            break;
                        default:
                            break;
                    }
                    break;

                case 1: // 获取ClientID(CID)
                    // equals("") matches only a String that is empty; a null or empty id leaves
                    // any stored client id unchanged.
                    if(msg.obj != null && !msg.obj.equals("")){
                        SharedPreferences.Editor editor = App.me()
                                .getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE)
                                .edit();
                        editor.putString(ConfigType.CLIENTID.name(), String.valueOf(msg.obj));
                        // apply writes to disk asynchronously, while the in-memory preference
                        // value updates at once.
                        editor.apply();
                    }
                    break;

                default:
                    break;
            }
        }
    }
    private static void showCommonDialog(SendOrderBean bean) {
        Intent intent = new Intent(App.me(), CommonDialogActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The receiving activity reads the order from the "message" extra; putExtra with a bean
        // compiles only if the bean is Serializable or Parcelable.
        intent.putExtra("message",bean);
        App.me().startActivity(intent);
    }

    public static void showCommonMuangDialog(MuangOrder bean) {
        // Same launch pattern as showCommonDialog, but for a Muang order.
        Intent intent = new Intent(App.me(), CommonMuangDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("message",bean);
        App.me().startActivity(intent);
    }

    public static void showCommonAirDialog(AirOrder bean) {
        // Same launch pattern, but for an air order.
        Intent intent = new Intent(App.me(), CommonAirDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("message",bean);
        App.me().startActivity(intent);
    }

    private static void showNotification(String title,String content){
        Intent intent = new Intent(App.me(), NewsCenterActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent that opens
        // NewsCenterActivity.
        PendingIntent pi = PendingIntent.getActivity(App.me(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager=(NotificationManager)App.me().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notify;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // From API 26 a notification must name a channel, so "channel_001" is created here on
            // every call.
            NotificationChannel mChannel = new NotificationChannel("channel_001", "name", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(App.me())
                    .setChannelId("channel_001")
                    .setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(pi)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();

            notify = notification;
        } else {
            // Before API 26 the notification is marked ongoing, so the user cannot swipe it away.
            Notification notification = new NotificationCompat.Builder(App.me())
                    .setContentIntent(pi)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOngoing(true)
                    .setChannelId("channel_001")
                    .build();

            notify = notification;
        }

        // The fixed id 1 means each new notification replaces the previous one instead of
        // stacking.
        manager.notify(1, notify);
    }

    /**
     * 判断订单类型是否为 3 或 4
     */
    private static boolean isMuang(String message){
        // Returns true only when the parsed payload has a text section whose type is "3" or "4".
        SendOrderBean bean = com.alibaba.fastjson.JSONObject.parseObject(message,SendOrderBean.class);
        if (bean != null && bean.getText()!= null && ( "3".equals(bean.getText().getType()) || "4".equals(bean.getText().getType()))){
            return true;
        }
        return false;
    }

    private static Object isNetty(String message){
        org.json.JSONObject object = null;
        try {
            object = new org.json.JSONObject(message);
            // optString returns "" when the key is missing, so a payload without "command" falls
            // through to the "" result.
            if (object.optString("command").equals("sendcityorder")) {
                return object.opt("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
