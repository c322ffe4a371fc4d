/*
 * Runs the driver's intercity shift screen. It loads the driver profile into a side drawer and
 * fetches either the current shift or a shift picked from a list. The shift's seats are shown in a
 * two-column grid, and each seat tap becomes a lock, unlock, buy, boarding or alighting action.
 * Each response fills seatInfoList and the shift fields, and each tap copies seatId, orderId,
 * tailNumber and the buy rules into fields that the dialogs and requests read later. The
 * isSwitchClasses flag decides whether every refresh calls the current-shift endpoint or the
 * detail endpoint for the picked shift. All responses follow one rule: "0000" is success, "1401"
 * goes to CommonMethod.tokenTimeOut, and any other code shows the server message.
 */
package com.elbevo.driver.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.App;
import com.elbevo.driver.R;
import com.elbevo.driver.adapter.IntercitySeatRecycleAdapter;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.CommonResponseBean;
import com.elbevo.driver.bean.DriverInfoBean;
import com.elbevo.driver.bean.IntercityWorkInfoBean;
import com.elbevo.driver.bean.PassgenerConfirm;
import com.elbevo.driver.beautiful.ui.act.AssetsUploadActivity;
import com.elbevo.driver.beautiful.ui.act.BringGoodsOrderActivity;
import com.elbevo.driver.beautiful.ui.act.ViolateRegulationsActivity;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.HttpBack;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.CityUtils;
import com.elbevo.driver.utils.CustomDialog;
import com.elbevo.driver.utils.dimen.DimenUtil;
import com.elbevo.driver.utils.recycleview.GridSpacingItemDecoration;
import com.elbevo.driver.utils.voice.SyntheticVoice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntercityWorkActivity extends AppCompatActivity {
    /**
     * Sent as the "type" field of the boarding request in confirmBoarding. On a successful reply
     * it also selects the welcome announcement that is spoken.
     */
    private static final int CONFIRM_GET_ON = 0;
    /**
     * Sent as "type" to the same boarding endpoint to confirm alighting. On success the farewell
     * announcement is spoken. Only showConfirmGetOffDialog passes this value.
     */
    private static final int CONFIRM_GET_OFF = 1;
    /**
     * Request code used when starting ClassesListActivity for a result. onActivityResult acts only
     * on a RESULT_OK reply that carries this code.
     */
    private static final int CLASSES_LIST_BACK_CODE = 4;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.img_change_identities)
    ImageView img_change_identities;
    @BindView(R.id.img_news)
    ImageView img_news;
    @BindView(R.id.recycle_seat)
    RecyclerView recycleSeat;
    @BindView(R.id.txt_classes)
    TextView txtClasses;
    @BindView(R.id.txt_start_place)
    TextView txtStartSite;
    @BindView(R.id.txt_end_place)
    TextView txtEndSite;
    @BindView(R.id.txt_car_number)
    TextView txtCarNumber;
    @BindView(R.id.txt_start_time)
    TextView txtTime;
    @BindView(R.id.txt_start_date)
    TextView txtDate;
    @BindView(R.id.txt_start_week)
    TextView txtWeek;
    @BindView(R.id.txt_through_site)
    TextView txtThroughSite;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.loadingbg)
    RelativeLayout rlyoutLoading;
    /**
     * Opens the passenger list for the shift that is on screen, through toPassangerList.
     */
    @BindView(R.id.btnDetail)
    Button btnDetail;
    /**
     * The label of this button is rewritten after each shift load to show the shift's logistics
     * order count.
     */
    @BindView(R.id.btn_bring_goods)
    Button btnBringGoodsView;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    /**
     * Root of the home content. initListener attaches the swipe touch handler that reloads the
     * seat grid to this view.
     */
    @BindView(R.id.llyout_home)
    LinearLayout llyoutHome;

    @BindView(R.id.txt_name)
    TextView txtName;

    /**
     * Opens the goods order screen for the last loaded shift. shiftId is null until a shift
     * response with data has arrived.
     */
    @OnClick(R.id.btn_bring_goods)
    public void gotoBringGoodsOrderView() {
        BringGoodsOrderActivity.toThisActivity(this, shiftId, false);
    }

    @OnClick(R.id.img_icon)
    void toPersonalCenter() {
        // Opens the drawer from the left edge. The drawer holds the profile fields filled by
        // initDriverInfo and the header rows wired in initListener.
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.img_news)
    void toNewsCenter() {
        startActivity(new Intent(this, NewsCenterActivity.class));
    }

    @OnClick(R.id.img_change_identities)
    void switchIdentities() {
        // The popup offers only the identities whose tags controlServiceShow set, plus the air
        // option, which is always offered.
        showPopupWindow();
    }

    @OnClick(R.id.txt_classes)
    void toSwitchClasses() {
        // The picked shift id is taken in onActivityResult. The grid reloads in the onResume that
        // follows the return from the list.
        Intent intent = new Intent(this, ClassesListActivity.class);
        startActivityForResult(intent, CLASSES_LIST_BACK_CODE);
    }

    @OnClick(R.id.btnDetail)
    void toPassangerList() {
        Intent intent = new Intent(this, PassangerListActivity.class);
        // Passes the current shiftId so the passenger list matches the grid that is on screen.
        intent.putExtra("shiftId", shiftId);
        startActivity(intent);
    }

    /**
     * Rows of the navigation header, looked up by hand in initView. controlServiceShow sets their
     * visibility from the driver's business types, and each row opens another screen through
     * initListener.
     */
    private LinearLayout llyoutIntercityService, llyoutMuangService, llyoutShuntService, llyoutCharteredService, llyoutIntercityClasses, llyoutMuangOrders, llyoutShuntOrders, llyoutFrequentRiders, llyoutOrderRecord;
    private LinearLayout llyoutWaterBill, llyout_history, llyout_payment_manage, llyoutSetting, llyoutZxbb, llyout_invoice_bill;
    private LinearLayout llyoutAirtransportService;
    private LinearLayout lloutAirRecord;
    private RoundedImageView imgDriverIcon;
    /**
     * Profile views of the drawer header, plus the on/off labels that controlServiceSwitch fills
     * with text and colour.
     */
    private TextView txtDriverName, txtPhoneNumber, txtMuangSwitch, txtShuntSwitch, txtInterCitySwitch;
    private TextView txtCharteredSwitch, txtAirSwitch;
    /**
     * Read once from the launching intent in initView and not changed afterwards. When true,
     * onResume loads the shift saved under CLASSESID instead of the current shift.
     */
    private boolean wxPayBack;
    /**
     * One list shared by the seat adapter and clickSeatControl. It is cleared and refilled in
     * place, so the adapter and the status lookup both see the same contents.
     */
    private List<IntercityWorkInfoBean.DataBean.SeatListBean> seatInfoList = new ArrayList<>();
    private IntercitySeatRecycleAdapter seatAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Per-service on/off flags, passed as SERVICE_STATUS to CarInfoActivity. controlServiceSwitch
     * sets them, and initDriverInfo clears them when the driver has no business types.
     */
    private boolean intercityServiceStatus, muangServiceStatus, shuntServiceStatus, CharteredServiceStatus, AirtransportStatus;
    /**
     * Decide which identity options the switch popup shows. They are set in controlServiceShow,
     * and the CityUtils checks there have the final say.
     */
    private boolean intercityTag, muangTag, shuntTag, chartereTag, airTag;
    /**
     * Set on every seat tap from the loaded shift. Buying needs a non-zero buy flag and a shift
     * start time that is still ahead of the device clock.
     */
    private boolean isAllowBuyTicket;
    private boolean classesIsTimeOut;
    /**
     * The part of the tapped passenger's phone after the first seven characters. It is spoken in
     * the boarding announcement and passed to AddIdentityInfoActivity.
     */
    private String tailNumber = "";
    /**
     * orderId starts as an empty string, so confirmBoarding refuses until a tapped seat has
     * supplied a non-empty order id.
     */
    private String shiftId, orderId = "";
    /**
     * Shift and seat details captured from the latest response and tap. buySeat hands them to
     * PlaceOrdersActivity.
     */
    private String startStationId, endStationId, lineId, seatId, seatPrice, seatNumber, startCity, endCity;
    /**
     * Lock tag of the current shift, read only in getSeatInfo. A value of 0 hides the lock option
     * and makes the unlock dialog do nothing. A value of 1 shows the option.
     */
    private int isAllowLockTicket;
    /**
     * Shift id returned by ClassesListActivity. Refreshes triggered by lock, unlock, boarding and
     * swipes use it once isSwitchClasses is true.
     */
    private String classesId;
    /**
     * While false, refreshes call the current-shift endpoint. It becomes true after a shift is
     * picked from the list, and from then on refreshes fetch that shift's detail instead.
     */
    private boolean isSwitchClasses = false;
    private PopupWindow mPopWindow;
    private LinearLayout llyout_assets_upload;
    private LinearLayout llyout_violate_regulations;
    /**
     * Time of the last back press that showed the exit hint. Its starting value of 0 makes the
     * first press always show the hint.
     */
    private long firstTime = 0;
    /**
     * isChild value of the last passenger shown in the confirmation dialog. confirmBoarding
     * forwards it as text when the server asks for identity details.
     */
    private int ischild;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intercity_work);
        // Binding has to run before initView and initListener, because both touch the bound views.
        ButterKnife.bind(this);
        initView();
        // Seats are not fetched here. onResume always follows onCreate and loads them there.
        initData();
        initListener();
        // With at most one driver type there is nothing to switch to, so the identity switch icon
        // is hidden.
        if (MainActivity.driverTypeSize <= 1) {
            img_change_identities.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Only the driver profile is fetched at creation. Seat data comes from onResume, and
        // onRestart fetches the profile again.
        getDriverInfo();
    }

    private void initView() {
        // The drawer rows live in the NavigationView header, not in the activity layout. That is
        // why they are looked up with findViewById instead of being bound.
        View headerView = navView.getHeaderView(0);
        llyoutIntercityService = headerView.findViewById(R.id.llyout_intercity_service);
        llyoutMuangService = headerView.findViewById(R.id.llyout_muang_service);
        llyoutShuntService = headerView.findViewById(R.id.llyout_shunt_service);
        llyoutCharteredService = headerView.findViewById(R.id.llyout_chartered_service);
        llyoutAirtransportService = headerView.findViewById(R.id.llyout_airtransport_service);
        llyoutFrequentRiders = headerView.findViewById(R.id.llyout_frequent_riders);

        llyoutIntercityClasses = headerView.findViewById(R.id.llyout_intercity_class);
        llyoutMuangOrders = headerView.findViewById(R.id.llyout_muang_order);
        llyoutShuntOrders = headerView.findViewById(R.id.llyout_shunt_order);
        llyoutWaterBill = headerView.findViewById(R.id.llyout_water_bill);
        llyout_invoice_bill = headerView.findViewById(R.id.llyout_invoice_bill);
        llyout_payment_manage = headerView.findViewById(R.id.llyout_payment_manage);
        llyout_history = headerView.findViewById(R.id.llyout_history);
        llyoutSetting = headerView.findViewById(R.id.llyout_setting);
        llyoutOrderRecord = headerView.findViewById(R.id.llyout_order_record);
        llyoutZxbb = (LinearLayout) headerView.findViewById(R.id.llyout_frequent_zxbb);
        lloutAirRecord = (LinearLayout) headerView.findViewById(R.id.llyout_air_class);
        imgDriverIcon = headerView.findViewById(R.id.rimg_driver_icon);
        txtDriverName = headerView.findViewById(R.id.txt_driver_name);
        txtPhoneNumber = headerView.findViewById(R.id.txt_phone_number);
        txtInterCitySwitch = headerView.findViewById(R.id.txt_intercity_switch);
        txtMuangSwitch = headerView.findViewById(R.id.txt_muang_switch);
        txtShuntSwitch = headerView.findViewById(R.id.txt_shunt_switch);
        txtCharteredSwitch = headerView.findViewById(R.id.txt_chartered_switch);
        llyout_assets_upload = headerView.findViewById(R.id.llyout_assets_upload);
        llyout_violate_regulations = headerView.findViewById(R.id.llyout_violate_regulations);
        wxPayBack = getIntent().getBooleanExtra("wxPayBack", false);
        // Two seats per row. The decoration gets the same span count of 2 so that its spacing
        // matches the grid.
        gridLayoutManager = new GridLayoutManager(this, 2);
        recycleSeat.setLayoutManager(gridLayoutManager);
        recycleSeat.setHasFixedSize(true);
        recycleSeat.addItemDecoration(new GridSpacingItemDecoration(2, 11, false));
        // Nested scrolling is turned off so the grid does not run its own nested scroll and leaves
        // scroll gestures to its parent.
        recycleSeat.setNestedScrollingEnabled(false);
    }

    @SuppressLint({"SimpleDateFormat", "ClickableViewAccessibility"})
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initListener() {
        // The loading layout's reload action always calls getSeatInfo, whatever isSwitchClasses
        // holds.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                getSeatInfo();
            }
        });
        // Each service row opens CarInfoActivity with a service label under SERVICE_TYPR and that
        // service's current flag under SERVICE_STATUS.
        llyoutIntercityService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntercityWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "城际服务");
                intent.putExtra("SERVICE_STATUS", intercityServiceStatus);
                startActivity(intent);
            }
        });
        llyoutMuangService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntercityWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "城内服务");
                intent.putExtra("SERVICE_STATUS", muangServiceStatus);
                startActivity(intent);
            }
        });
        llyoutShuntService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntercityWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "分流服务");
                intent.putExtra("SERVICE_STATUS", shuntServiceStatus);
                startActivity(intent);
            }
        });
        llyoutCharteredService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntercityWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "包车服务");
                intent.putExtra("SERVICE_STATUS", CharteredServiceStatus);
                startActivity(intent);
            }
        });
        llyoutAirtransportService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntercityWorkActivity.this, CarInfoActivity.class);
                intent.putExtra("SERVICE_TYPR", "接送机业务");
                intent.putExtra("SERVICE_STATUS", AirtransportStatus);
                startActivity(intent);
            }
        });
        // Opens the air service record screen. This row is not hidden by controlServiceShow.
        lloutAirRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, AirServiceRecordActivity.class));
            }
        });
        llyout_assets_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, AssetsUploadActivity.class));
            }
        });
        llyout_violate_regulations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this,ViolateRegulationsActivity.class));
            }
        });
        // Frequent riders is opened with the skip_tag extra set to personal_center, so the opened
        // screen can tell it was reached from the drawer.
        llyoutFrequentRiders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntercityWorkActivity.this, FrequentRidersActivity.class);
                intent.putExtra("skip_tag", "personal_center");
                startActivity(intent);
            }
        });
        llyout_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, HistoryOrderActivity.class));
            }
        });
        llyoutIntercityClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, IntercityClassesRecordActivity.class));
            }
        });
        llyoutMuangOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        llyoutShuntOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, ShuntOrderRecordActivity.class));
            }
        });
        llyoutWaterBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, WaterActivity.class));
            }
        });
        llyout_invoice_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, InvoiceActivity.class));
            }
        });
        llyout_payment_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, PaymentAcitvity.class));
            }
        });
        llyoutOrderRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, PlaceOrdersRecordActivity.class));
            }
        });
        // This row only shows a toast and opens no screen.
        llyoutZxbb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(IntercityWorkActivity.this, "此功能正在开发中", Toast.LENGTH_LONG).show();
            }
        });
        llyoutSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, SettingActivity.class));
            }
        });
        // Swipe handler on the home layout. It stores the touch-down position and compares every
        // move against it. Vertical drags downward reload the grid, and horizontal drags do
        // nothing.
        llyoutHome.setOnTouchListener(new View.OnTouchListener() {
            private float startX, startY;
            private float offSetX, offSetY;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    // Example: a touch down at y=200 followed by a move to y=212 gives offSetY=12.
                    // That is more than 5 and larger than any horizontal offset under 12, so the
                    // grid reloads.
                    case MotionEvent.ACTION_MOVE:
                        offSetX = event.getX() - startX;
                        offSetY = event.getY() - startY;
                        // The larger of the two offsets decides the direction. A diagonal drag
                        // whose x change dominates is treated as horizontal and ignored.
                        if (Math.abs(offSetX) > Math.abs(offSetY)) {
                            if (offSetX < -5) {
                            } else if (offSetX > 5) {

                            }
                        } else {
                            // A downward swipe reloads the current seat data
                            if (offSetY < -1115) {
                            } else if (offSetY > 5) {
                                // The reload uses the same source as every other refresh. The
                                // check runs on each MOVE event, so a drag that stays more than 5
                                // px below its start calls the loader once per event.
                                if (!isSwitchClasses) {
                                    getSeatInfo();
                                } else {
                                    getClassesDetail(classesId);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes every event, so the layout's own touch handling never
                // receives these touches.
                return true;
            }
        });
    }

    /**
     * Loads the logged-in driver's profile and passes it to initDriverInfo. It is called at
     * creation and again on every restart, so the drawer stays current.
     */
    private void getDriverInfo() {
        SharedPreferences sharedPreferences = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name()
                , MODE_PRIVATE);
        // The token is read from the shared preference file. When it is missing, an empty string
        // is sent in its place.
        String token = sharedPreferences.getString(ConfigType.ACCESS_TOKEN.name(), "");
        StringBuilder stringBuilder = new StringBuilder();
        // The request body is the JSON object {"token":"<token>"}, built by string concatenation.
        stringBuilder.append("{\"token\":").append("\"").append(token).append("\"}");
        String params = stringBuilder.toString();
        RestClient.builder()
                .url("user/driver/current")
                .raw(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("devuser", "response是" + response);
                        DriverInfoBean driverInfoBean = JSONObject.parseObject(response, DriverInfoBean.class);
                        // Code 0000 fills the drawer, and 1401 goes to CommonMethod.tokenTimeOut.
                        // Any other code shows the server message. Network failures and errors are
                        // only logged.
                        if (driverInfoBean.getCode().equals("0000")) {
                            initDriverInfo(driverInfoBean.getData());
                        } else if (driverInfoBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(IntercityWorkActivity.this);
                        } else {
                            Toast.makeText(getApplication(), driverInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        Log.i("devuser", "onFailure: ");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.i("devuser", "onIError: " + msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * Fills the drawer header and top bar from the profile. It then sets the service labels and
     * decides which service rows are shown.
     */
    private void initDriverInfo(DriverInfoBean.DataBean driverInfoBean) {
        // The avatar goes into both the drawer image and the top-bar icon. When the avatar is null
        // or empty, both keep their layout images.
        if (driverInfoBean.getAvatar() != null && !driverInfoBean.getAvatar().equals("")) {
            Glide.with(this)
                    .load(driverInfoBean.getAvatar())
                    .into(imgDriverIcon);
            Glide.with(this)
                    .load(driverInfoBean.getAvatar())
                    .into(imgIcon);
        }
        // The payment management row is shown only when getDriverMan returns 1. Every other value
        // hides it.
        if (driverInfoBean.getDriverMan() == 1) {
            llyout_payment_manage.setVisibility(View.VISIBLE);
        } else {
            llyout_payment_manage.setVisibility(View.GONE);
        }
        // A null user name falls back to a fixed default label in both name views. A null phone is
        // shown as empty text.
        if (driverInfoBean.getUserName() != null) {
            txtDriverName.setText(driverInfoBean.getUserName());
            txtName.setText(driverInfoBean.getUserName());
        } else {
            txtDriverName.setText("安达司机");
            txtName.setText("安达司机");
        }
        if (driverInfoBean.getPhone() != null) {
            txtPhoneNumber.setText(driverInfoBean.getPhone());
        } else {
            txtPhoneNumber.setText("");
        }
        // Labels for the current type are set first. When the business type list is empty, the
        // branch below turns all four labels off again and clears the four flags.
        controlServiceSwitch(driverInfoBean.getCurrentType());
        if (driverInfoBean.getBusinessType().size() > 0) {
            controlServiceShow(driverInfoBean.getBusinessType());
        } else {
            intercityServiceStatus = false;
            muangServiceStatus = false;
            shuntServiceStatus = false;
            CharteredServiceStatus = false;
            txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
            txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
            txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
            txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
            txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
            txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
            txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
            txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
        }
    }

    /**
     * Maps the driver's current type to service flags and label colours. Type 0 turns every flag
     * and label off. Type 1 turns on intercity and chartered. Type 2 turns on
     * only shunt, and type 3 only muang. Any other value leaves the flags and labels as they were.
     */
    private void controlServiceSwitch(int type) {
        switch (type) {
            case 0:
                intercityServiceStatus = false;
                muangServiceStatus = false;
                shuntServiceStatus = false;
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));

                CharteredServiceStatus = false;
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            case 1:
                intercityServiceStatus = true;
                muangServiceStatus = false;
                shuntServiceStatus = false;
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_on));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.blue));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));

                CharteredServiceStatus = true;
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.blue));
                break;
            case 2:
                intercityServiceStatus = false;
                muangServiceStatus = false;
                shuntServiceStatus = true;
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.blue));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.dark_grey));

                CharteredServiceStatus = false;
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            case 3:
                intercityServiceStatus = false;
                muangServiceStatus = true;
                shuntServiceStatus = false;
                txtShuntSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtShuntSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtInterCitySwitch.setText(getResources().getString(R.string.has_turn_off));
                txtInterCitySwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                txtMuangSwitch.setText(getResources().getString(R.string.has_turn_on));
                txtMuangSwitch.setTextColor(getResources().getColor(R.color.blue));

                CharteredServiceStatus = false;
                txtCharteredSwitch.setText(getResources().getString(R.string.has_turn_off));
                txtCharteredSwitch.setTextColor(getResources().getColor(R.color.dark_grey));
                break;
            default:
                break;
        }
    }

    /**
     * Sets drawer row visibility and the popup tags from the business type codes. The size switch
     * decides the order and record rows. The CityUtils checks at the end then overwrite the four
     * service rows and all four tags, whatever the switch set for them.
     */
    private void controlServiceShow(@NonNull List<String> businessType) {
        switch (businessType.size()) {
            case 1:
                muangTag = false;
                shuntTag = false;
                // For a single code, "1" keeps the intercity and chartered rows and hides the
                // muang and shunt rows and orders. "2" keeps only shunt and hides classes and
                // order records. Any other code keeps only muang and hides shunt orders, classes
                // and order records.
                if ("1".equals(businessType.get(0))) {
                    llyoutIntercityService.setVisibility(View.VISIBLE);
                    llyoutMuangService.setVisibility(View.GONE);
                    llyoutShuntService.setVisibility(View.GONE);
                    llyoutMuangOrders.setVisibility(View.GONE);
                    llyoutShuntOrders.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.VISIBLE);
                } else if ("2".equals(businessType.get(0))) {
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.GONE);
                    llyoutShuntService.setVisibility(View.VISIBLE);
                    llyoutMuangOrders.setVisibility(View.GONE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.GONE);
                } else {
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.VISIBLE);
                    llyoutShuntService.setVisibility(View.GONE);
                    llyoutShuntOrders.setVisibility(View.GONE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.GONE);
                }
                break;
            case 2:
                // Example: the codes ["1","2"] show intercity, chartered and shunt, hide muang and
                // muang orders, and set muangTag false and shuntTag true. The codes ["1","3"] show
                // muang instead and hide shunt. Two codes that contain neither "1" nor "2" change
                // nothing here.
                if ("1".equals(businessType.get(0)) || "1".equals(businessType.get(1))) {
                    llyoutIntercityService.setVisibility(View.VISIBLE);
                    llyoutCharteredService.setVisibility(View.VISIBLE);
                    if ("2".equals(businessType.get(0)) || "2".equals(businessType.get(1))) {
                        llyoutMuangService.setVisibility(View.GONE);
                        llyoutShuntService.setVisibility(View.VISIBLE);
                        llyoutMuangOrders.setVisibility(View.GONE);
                        muangTag = false;
                        shuntTag = true;
                    } else {
                        llyoutMuangService.setVisibility(View.VISIBLE);
                        llyoutShuntService.setVisibility(View.GONE);
                        llyoutShuntOrders.setVisibility(View.GONE);
                        muangTag = true;
                        shuntTag = false;
                    }
                } else if ("2".equals(businessType.get(0)) || "2".equals(businessType.get(1))) {
                    llyoutIntercityService.setVisibility(View.GONE);
                    llyoutCharteredService.setVisibility(View.GONE);
                    llyoutMuangService.setVisibility(View.VISIBLE);
                    llyoutShuntService.setVisibility(View.VISIBLE);
                    llyoutIntercityClasses.setVisibility(View.GONE);
                    llyoutOrderRecord.setVisibility(View.GONE);
                }
                break;
            case 3:
                // Three or four codes show all four service rows and set both tags. Larger lists
                // match no case here.
                muangTag = true;
                shuntTag = true;
                llyoutIntercityService.setVisibility(View.VISIBLE);
                llyoutMuangService.setVisibility(View.VISIBLE);
                llyoutShuntService.setVisibility(View.VISIBLE);
                llyoutCharteredService.setVisibility(View.VISIBLE);
                break;
            case 4:
                muangTag = true;
                shuntTag = true;
                llyoutIntercityService.setVisibility(View.VISIBLE);
                llyoutMuangService.setVisibility(View.VISIBLE);
                llyoutShuntService.setVisibility(View.VISIBLE);
                llyoutCharteredService.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // These four checks run for every list size and replace the service row visibility and
        // tags chosen above.
        intercityTag = CityUtils.isIntercity(businessType);
        if (intercityTag) {
            llyoutIntercityService.setVisibility(View.VISIBLE);
        } else {
            llyoutIntercityService.setVisibility(View.GONE);
        }
        muangTag = CityUtils.isMuang(businessType);
        if (muangTag) {
            llyoutMuangService.setVisibility(View.VISIBLE);
        } else {
            llyoutMuangService.setVisibility(View.GONE);
        }
        shuntTag = CityUtils.isShunt(businessType);
        if (shuntTag) {
            llyoutShuntService.setVisibility(View.VISIBLE);
        } else {
            llyoutShuntService.setVisibility(View.GONE);
        }
        chartereTag = CityUtils.isChartered(businessType);
        if (chartereTag) {
            llyoutCharteredService.setVisibility(View.VISIBLE);
        } else {
            llyoutCharteredService.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the driver's current shift and rebuilds the seat grid, the shift header and the tap
     * handler from it.
     */
    @SuppressLint("SimpleDateFormat")
    private void getSeatInfo() {
        // The list is emptied before the request starts. After a failed request the list therefore
        // stays empty while the loading layout shows its Error state.
        seatInfoList.clear();
        loadingLayout.setStatus(LoadingLayout.Loading);
        SharedPreferences sharedPreferences = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name()
                , MODE_PRIVATE);
        String token = sharedPreferences.getString(ConfigType.ACCESS_TOKEN.name(), "");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{\"token\":").append("\"").append(token).append("\"}");
        String params = stringBuilder.toString();
        RestClient.builder()
                .url("line/shift/current")
                .raw(params)
                .success(new ISuccess() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(String response) {
                        Log.i("devuser", "response是" + response);
                        // fastjson parses the body into IntercityWorkInfoBean, and the code field
                        // picks the branch. A body that does not parse throws inside this
                        // callback.
                        IntercityWorkInfoBean intercityWorkInfoBean = JSONObject.parseObject(response, IntercityWorkInfoBean.class);
                        if (intercityWorkInfoBean.getCode().equals("0000")) {
                            if (intercityWorkInfoBean.getData() != null) {
                                // A 0000 response without data is shown as the Empty state rather
                                // than as an error.
                                seatInfoList.clear();
                                seatInfoList.addAll(intercityWorkInfoBean.getData().getSeatList());
                                shiftId = intercityWorkInfoBean.getData().getId();
                                // Only this endpoint supplies the lock tag. getClassesDetail
                                // leaves isAllowLockTicket untouched.
                                isAllowLockTicket = intercityWorkInfoBean.getData().getLockTag();
                                startStationId = String.valueOf(intercityWorkInfoBean.getData().getStartStationId());
                                endStationId = String.valueOf(intercityWorkInfoBean.getData().getEndStationId());
                                startCity = intercityWorkInfoBean.getData().getStartCity();
                                endCity = intercityWorkInfoBean.getData().getEndCity();
                                lineId = intercityWorkInfoBean.getData().getLineId();
                                // A new adapter over the shared list is created on every load.
                                // That is why the item click listener below has to be set again
                                // each time.
                                seatAdapter = new IntercitySeatRecycleAdapter(IntercityWorkActivity.this, seatInfoList);
                                recycleSeat.setAdapter(seatAdapter);
                                seatAdapter.notifyDataSetChanged();
                                txtClasses.setText(intercityWorkInfoBean.getData().getShiftNum());
                                txtStartSite.setText(intercityWorkInfoBean.getData().getStartCity());
                                txtEndSite.setText(intercityWorkInfoBean.getData().getEndCity());
                                txtCarNumber.setText(intercityWorkInfoBean.getData().getCarNum());
                                txtTime.setText(intercityWorkInfoBean.getData().getStartTime());
                                txtDate.setText(intercityWorkInfoBean.getData().getDate());
                                txtWeek.setText(intercityWorkInfoBean.getData().getWeekend());
                                txtThroughSite.setText("途径站点：" + intercityWorkInfoBean.getData().getPassStations());
                                // The goods button shows the logistics order count in its %s slot.
                                // For example, a count of 3 puts 3 into the label.
                                btnBringGoodsView.setText(String.format("带货 (%s件)",intercityWorkInfoBean.getData().getLogisticsOrderCount()));
                                // Each tap copies the seat's price, id and number into fields,
                                // then its phone tail, its order id and the shift's buy rules.
                                // Only after that does clickSeatControl choose a dialog from the
                                // seat status.
                                seatAdapter.setOnItemClickListener(new IntercitySeatRecycleAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        seatPrice = intercityWorkInfoBean.getData().getSeatList().get(position).getSeatPrice();
                                        seatId = intercityWorkInfoBean.getData().getSeatList().get(position).getId();
                                        seatNumber = intercityWorkInfoBean.getData().getSeatList().get(position).getSeatNum();
                                        // A phone longer than 7 characters yields everything after
                                        // index 7, so an 11-character phone gives its last 4
                                        // characters. A shorter or null phone leaves tailNumber as
                                        // it was.
                                        if (intercityWorkInfoBean.getData().getSeatList().get(position).getPhone() != null
                                                && intercityWorkInfoBean.getData().getSeatList().get(position).getPhone().length() > 7) {
                                            tailNumber = intercityWorkInfoBean.getData().getSeatList().get(position).getPhone().substring(7);
                                        }
                                        // orderId is replaced only by a non-null, non-empty order
                                        // id from the tapped seat.
                                        if (intercityWorkInfoBean.getData().getSeatList().get(position).getOrderId() != null
                                                && !"".equals(intercityWorkInfoBean.getData().getSeatList().get(position).getOrderId())) {
                                            orderId = intercityWorkInfoBean.getData().getSeatList().get(position).getOrderId();
                                        }
                                        // A buy flag of 0 forbids buying. Otherwise the shift
                                        // counts as timed out once its start time in millis is
                                        // before the device clock. Example: a start 60000 ms ahead
                                        // gives a positive difference, so classesIsTimeOut is
                                        // false.
                                        if (intercityWorkInfoBean.getData().getBuyFlag() == 0) {
                                            isAllowBuyTicket = false;
                                        } else {
                                            isAllowBuyTicket = true;
                                            // The formatted times are only logged. The decision
                                            // below uses the raw millisecond values.
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                                            Date date = new Date(intercityWorkInfoBean.getData().getStartCurrentTimeMillis());
                                            Date date1 = new Date(System.currentTimeMillis());
                                            Log.e("time", "" + intercityWorkInfoBean.getData().getStartCurrentTimeMillis());
                                            Log.e("time1", "" + System.currentTimeMillis());
                                            Log.e("time", "" + sdf.format(date));
                                            Log.e("time1", "" + sdf.format(date1));
                                            if ((intercityWorkInfoBean.getData().getStartCurrentTimeMillis() - System.currentTimeMillis()) < 0) {
                                                classesIsTimeOut = true;
                                            } else {
                                                classesIsTimeOut = false;
                                            }
                                        }
                                        clickSeatControl(position);
                                    }
                                });
                                loadingLayout.setStatus(LoadingLayout.Success);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        } else if (intercityWorkInfoBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(IntercityWorkActivity.this);
                        } else {
                            // Any code other than 0000 and 1401 also leads to the Empty state, and
                            // the server message is shown as a toast.
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(getApplication(), intercityWorkInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Network failure and error both set the Error state, and its reload
                        // action calls this method again.
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }

    /**
     * Chooses the dialog for a seat from its status. Status 1 offers lock or buy, and 2, 3 and 5
     * offer unlock. Status 4 shows the reserved notice and 11 shows passenger details. Statuses 12
     * to 15 open the waiting-trip dialog, and 16 and 17 the alighting dialog. Any other value only
     * raises a toast. position indexes seatInfoList, which is the list the adapter shows.
     */
    private void clickSeatControl(int position) {
        switch (seatInfoList.get(position).getStatus()) {
            case 1:
                showLockDialog();
                break;
            case 2:
                showUnlockDialog();
                break;
            case 3:
                showUnlockDialog();
                break;
            case 4:
                showSeatReservedDialog();
                break;
            case 5:
                showUnlockDialog();
                break;
            case 11:
                showPassangerDetailDialog();
                break;
            case 12:
                showWaitTripDialog(seatInfoList.get(position).getOwner(), position);
                break;
            case 13:
                showWaitTripDialog(seatInfoList.get(position).getOwner(), position);
                break;
            case 14:
                showWaitTripDialog(seatInfoList.get(position).getOwner(), position);
                break;
            case 15:
                showWaitTripDialog(seatInfoList.get(position).getOwner(), position);
                break;
            case 16:
                showConfirmGetOffDialog();
                break;
            case 17:
                showConfirmGetOffDialog();
                break;
            default:
                Toast.makeText(this, "座位状态异常，无法进行操作！", Toast.LENGTH_SHORT).show();
                break;
        }

    }


    /**
     * Asks the server for the confirmation details of the passenger on the current seat and shift.
     * The result is reported through back.
     */
    private void getPassgenerInfo(HttpBack back) {
        Map<String, Object> params = new HashMap<>();
        params.put("seatId", seatId);
        params.put("shiftId", shiftId);
        RestClient.builder().raw(CommonMethod.getParams(params))
                .url("order/phonevirtual/config")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Success needs code 0000 and non-null data. A different code, missing
                            // data or an exception while parsing all call onFail(null), and the
                            // caller then confirms boarding directly.
                            BaseResult baseResult = BaseResult.fromJson(response, PassgenerConfirm.class);
                            if (baseResult.getCode().equals("0000")) {
                                if (baseResult.getData() != null) {
                                    back.onSuccess(baseResult.getData());
                                } else {
                                    back.onFail(null);
                                }
                            } else {
                                back.onFail(null);
                            }
                        } catch (Exception e) {
                            back.onFail(null);
                        }
                        Log.i("PhonevirtualUrl", "" + response);
                    }
                })
                .failure(new IFailure() {
                    // Network failure and error only log, and back is not called in either case.
                    @Override
                    public void onFailure() {
                        Log.i("PhonevirtualUrl", "onFailure");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.i("PhonevirtualUrl", "onError:" + msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * Locks the tapped seat, seatId, with source "4". On success it refreshes the grid from
     * whichever source is active, so the new seat status shows.
     */
    private void lockSeat() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("source", "4");
        params.put("id", seatId);
        RestClient.builder()
                .url("line/seat/lock")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean commonResponseBean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (commonResponseBean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Log.i("devuser", "" + isSwitchClasses);
                            if (isSwitchClasses) {
                                getClassesDetail(classesId);
                            } else {
                                getSeatInfo();
                            }
                        } else if (commonResponseBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(IntercityWorkActivity.this);
                        } else {
                            // Other codes show the server message and only clear the loading
                            // state, without reloading the grid.
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(getApplication(), commonResponseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    // Network failure and error only switch the loading layout back to Success,
                    // with no message.
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .build()
                .post();
    }

    /**
     * Unlocks seatId. On success it shows the server message and refreshes the grid the same way
     * lockSeat does.
     */
    private void unlockSeat() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("id", seatId);
        RestClient.builder()
                .url("line/seat/unlock")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(String response) {
                        CommonResponseBean commonResponseBean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (commonResponseBean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(getApplication(), commonResponseBean.getMsg(), Toast.LENGTH_SHORT).show();
                            if (isSwitchClasses) {
                                getClassesDetail(classesId);
                            } else {
                                getSeatInfo();
                            }
                        } else if (commonResponseBean.getCode().equals("1401")) {
                            // A 1401 code goes to CommonMethod.tokenTimeOut without changing the
                            // loading state.
                            CommonMethod.tokenTimeOut(IntercityWorkActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(getApplication(), commonResponseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .build()
                .post();
    }

    /**
     * Opens order placement for the tapped seat, using the shift and station data captured on the
     * last load and tap.
     */
    private void buySeat() {
        Intent intent = new Intent(this, PlaceOrdersActivity.class);
        intent.putExtra("shiftId", shiftId);
        intent.putExtra("seatId", seatId);
        intent.putExtra("startStationId", startStationId);
        intent.putExtra("endStationId", endStationId);
        intent.putExtra("startCity", startCity);
        intent.putExtra("endCity", endCity);
        intent.putExtra("seatNumber", seatNumber);
        intent.putExtra("lineId", lineId);
        intent.putExtra("seatPrice", seatPrice);
        startActivity(intent);
    }

    /**
     * Builds a full-screen popup that lists the work identities. Picking intercity only closes the
     * popup. Picking any other starts that screen with NEW_TASK and CLEAR_TASK, which clears the
     * current task, so this activity goes away. Tapping the background layout also closes the
     * popup.
     */
    private void showPopupWindow() {
        View contentview = LayoutInflater.from(this).inflate(R.layout.pop_change_identities, null);
        mPopWindow = new PopupWindow(contentview,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        TextView txtIntercity = contentview.findViewById(R.id.txt_intercity);
        TextView txtShunt = contentview.findViewById(R.id.txt_shunt);
        TextView txtMuang = contentview.findViewById(R.id.txt_muang);
        TextView txtChartered = contentview.findViewById(R.id.txt_chartered);
        TextView txtAir = contentview.findViewById(R.id.txt_air);
        RelativeLayout changeLayout = contentview.findViewById(R.id.rlyout_change_indentities);
        txtIntercity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        txtChartered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(IntercityWorkActivity.this, CharteredActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        txtShunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(IntercityWorkActivity.this, ShuntWorkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        txtMuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(IntercityWorkActivity.this, MuangWorkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        txtAir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(IntercityWorkActivity.this, AirActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        changeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // Options follow the tags set in controlServiceShow. The air option's visibility is never
        // changed here.
        if (intercityTag) {
            txtIntercity.setVisibility(View.VISIBLE);
        } else {
            txtIntercity.setVisibility(View.GONE);
        }
        if (muangTag) {
            txtMuang.setVisibility(View.VISIBLE);
        } else {
            txtMuang.setVisibility(View.GONE);
        }
        if (shuntTag) {
            txtShunt.setVisibility(View.VISIBLE);
        } else {
            txtShunt.setVisibility(View.GONE);
        }
        if (chartereTag) {
            txtChartered.setVisibility(View.VISIBLE);
        } else {
            txtChartered.setVisibility(View.GONE);
        }

        View rootview = getWindow().getDecorView();
        // The popup sits at the top with an x offset of 14 percent of the screen width. On a 1080
        // px screen, (int)(1080*0.14) gives 151 px. The y offset is 140 px.
        mPopWindow.showAtLocation(rootview, Gravity.TOP, (int) (DimenUtil.getScreenWidth() * 0.14), 140);
    }


    @Override
    protected void onRestart() {
        // Runs when the user comes back to this stopped activity. It refreshes the profile and
        // closes the drawer, so the drawer is not left open after visiting one of its rows.
        super.onRestart();
        getDriverInfo();
        mDrawerLayout.closeDrawers();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and on every return. With no picked shift and no wxPayBack flag it
        // loads the current shift. Otherwise it loads the shift whose id is saved under CLASSESID
        // in preferences, not the classesId field, and uses an empty id when nothing is saved.
        if (!isSwitchClasses && !wxPayBack) {
            getSeatInfo();
        } else {
            SharedPreferences sharedPreferences = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name()
                    , MODE_PRIVATE);
            getClassesDetail(sharedPreferences.getString(ConfigType.CLASSESID.name(), ""));
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Bottom dialog for seats with status 1. The lock option shows only when isAllowLockTicket is
     * 1. A value of 0 hides it, and other values keep the layout default.
     */
    private void showLockDialog() {
        CustomDialog lockDialog = new CustomDialog(this, R.layout.dialog_lock_seat
                , R.style.dialog, Gravity.BOTTOM);
        ImageView dismiss = lockDialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtLock = lockDialog.findViewById(R.id.txt_dialog_lock_seat);
        TextView txtBuy = lockDialog.findViewById(R.id.txt_dialog_bug_tickets);
        if (isAllowLockTicket == 0) {
            txtLock.setVisibility(View.GONE);
        }
        if (isAllowLockTicket == 1) {
            txtLock.setVisibility(View.VISIBLE);
        }
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lockDialog.dismiss();
            }
        });
        txtLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lockDialog.dismiss();
                lockSeat();
            }
        });
        txtBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lockDialog.dismiss();
                // Buying is refused with a toast when the buy flag forbids it or the shift start
                // has passed. Otherwise order placement opens.
                if (isAllowBuyTicket) {
                    if (classesIsTimeOut) {
                        Toast.makeText(IntercityWorkActivity.this, "班次已超时！", Toast.LENGTH_SHORT).show();
                    } else {
                        buySeat();
                    }
                } else {
                    Toast.makeText(IntercityWorkActivity.this, "不允许代替客下单！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        lockDialog.show();
    }

    /**
     * Dialog for statuses 2, 3 and 5. When locking is not allowed this returns without showing
     * anything.
     */
    private void showUnlockDialog() {
        if (isAllowLockTicket == 0) {
            return;
        }
        CustomDialog unlockDialog = new CustomDialog(this, R.layout.dialog_unlock_seat
                , R.style.dialog, Gravity.BOTTOM);
        ImageView dismiss = unlockDialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtUnlock = unlockDialog.findViewById(R.id.txt_dialog_unlock_seat);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unlockDialog.dismiss();
            }
        });
        txtUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unlockDialog.dismiss();
                unlockSeat();
            }
        });
        unlockDialog.show();
    }

    /**
     * Dialog for statuses 12 to 15. An owner of 0 hides the refund option. Details opens the
     * passenger page for seatId. Refund opens the refund page with orderId and leaves this dialog
     * open.
     */
    private void showWaitTripDialog(int owner, int position) {
        CustomDialog waitTripDialog = new CustomDialog(this, R.layout.dialog_wait_trip
                , R.style.dialog, Gravity.BOTTOM);
        ImageView dismiss = waitTripDialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtDetail = waitTripDialog.findViewById(R.id.txt_dialog_passanger_detail);
        TextView txtRefund = waitTripDialog.findViewById(R.id.txt_dialog_refund);
        TextView txtComfirm = waitTripDialog.findViewById(R.id.txt_dialog_confirm_geton);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waitTripDialog.dismiss();
            }
        });
        if (owner == 0) {
            txtRefund.setVisibility(View.GONE);
        }
        txtDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntercityWorkActivity.this, PassangerDetailActivity.class);
                intent.putExtra("seatId", seatId);
                startActivity(intent);
                waitTripDialog.dismiss();
            }
        });
        txtRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntercityWorkActivity.this, RefundTicketsActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
        txtComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status and phone are read from seatInfoList when the button is clicked. Statuses
                // 13 and 15 first fetch the passenger details for confirmation. Statuses 12 and 14
                // confirm boarding directly.
                int status = seatInfoList.get(position).getStatus();
                final String phone = seatInfoList.get(position).getPhone();
                if (status == 13 || status == 15) {
                    getPassgenerInfo(new HttpBack() {
                        @Override
                        public void onSuccess(Object result) {
                            waitTripDialog.dismiss();
                            PassgenerConfirm passgenerConfirm = (PassgenerConfirm) result;
                            confirmPassangerDetailDialog(phone, passgenerConfirm);
                        }

                        @Override
                        public void onFail(Object result) {
                            // When the details fetch reports failure, boarding is confirmed at
                            // once without the details dialog.
                            confirmBoarding(phone, CONFIRM_GET_ON, waitTripDialog);
                        }
                    });

                    // The waiting dialog is closed as soon as the fetch is issued, before its
                    // callback runs.
                    waitTripDialog.dismiss();
                } else {
                    confirmBoarding(phone, CONFIRM_GET_ON, waitTripDialog);
                }
            }
        });
        waitTripDialog.show();
    }

    /**
     * Dialog for statuses 16 and 17. It offers passenger details or a confirmed alighting. The
     * alighting request is sent with an empty phone.
     */
    private void showConfirmGetOffDialog() {
        CustomDialog confirmGetOffDialog = new CustomDialog(this, R.layout.dialog_confirm_get_off
                , R.style.dialog, Gravity.BOTTOM);
        ImageView dismiss = confirmGetOffDialog.findViewById(R.id.img_dialog_dismiss);
        TextView TxtDetail = confirmGetOffDialog.findViewById(R.id.txt_dialog_passanger_detail);
        TextView txtConfirm = confirmGetOffDialog.findViewById(R.id.txt_dialog_confirm_get_off);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmGetOffDialog.dismiss();
            }
        });
        TxtDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmGetOffDialog.dismiss();
                Intent intent = new Intent(IntercityWorkActivity.this, PassangerDetailActivity.class);
                intent.putExtra("seatId", seatId);
                startActivity(intent);
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmBoarding("", CONFIRM_GET_OFF, confirmGetOffDialog);
            }
        });
        confirmGetOffDialog.show();
    }

    /**
     * Centered dialog that shows the passenger's name, ID type and ID number from the fetched
     * details. Confirm sends the boarding request for the current orderId.
     */
    private void confirmPassangerDetailDialog(String phone, PassgenerConfirm passgenerConfirm) {
        CustomDialog passangerConfirmDialog = new CustomDialog(this, R.layout.dialog_passager_comfirm, R.style.dialog, Gravity.CENTER);
        TextView tv_passgerName = passangerConfirmDialog.findViewById(R.id.tv_passgerName);
        TextView tv_idType = passangerConfirmDialog.findViewById(R.id.tv_idType);
        TextView tv_IDNum = passangerConfirmDialog.findViewById(R.id.tv_IDNum);
        TextView txt_cancle = passangerConfirmDialog.findViewById(R.id.txt_cancle);
        TextView txt_comfirm = passangerConfirmDialog.findViewById(R.id.txt_comfirm);
        TextView txt_orderType = passangerConfirmDialog.findViewById(R.id.tv_orderType);
        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passangerConfirmDialog.dismiss();

            }
        });
        // Kept in a field so confirmBoarding can forward it if the server then asks for identity
        // details.
        ischild = passgenerConfirm.getIsChild();
        // A value of 0 shows the ordinary passenger label. A value of 1 shows the child ticket
        // label in a different colour. Other values leave the layout's text.
        if (passgenerConfirm.getIsChild()==0||"null".equals(String.valueOf(passgenerConfirm.getIsChild()))){
            txt_orderType.setText("普通乘客");
        }else if (passgenerConfirm.getIsChild()==1){
            txt_orderType.setText("儿童票");
            txt_orderType.setTextColor(Color.parseColor("#ff04B4CB"));
        }

        txt_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmBoarding(phone, CONFIRM_GET_ON, passangerConfirmDialog);
            }
        });
        tv_passgerName.setText(App.getData(passgenerConfirm.getName()));
        tv_IDNum.setText(App.getData(passgenerConfirm.getIdNum()));
        // An empty ID type gives blank text, and idcard and passport use string resources. Any
        // other non-empty type shows a fixed third label.
        if (TextUtils.isEmpty(passgenerConfirm.getIdType())) {
            tv_idType.setText("");
        } else if (passgenerConfirm.getIdType().equals("idcard")) {
            tv_idType.setText(getResources().getString(R.string.idcard));
        } else if (passgenerConfirm.getIdType().equals("passport")) {
            tv_idType.setText(getResources().getString(R.string.passport));
        } else {
            tv_idType.setText("边民证");
        }
        passangerConfirmDialog.show();
    }

    /**
     * Dialog for status 11. It offers only a link to the passenger details page for seatId.
     */
    private void showPassangerDetailDialog() {
        CustomDialog passangerDetailDialog = new CustomDialog(this, R.layout.dialog_passanger_detail
                , R.style.dialog, Gravity.BOTTOM);
        ImageView dismiss = passangerDetailDialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtDetail = passangerDetailDialog.findViewById(R.id.txt_dialog_passanger_detail);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passangerDetailDialog.dismiss();
            }
        });
        txtDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passangerDetailDialog.dismiss();
                Intent intent = new Intent(IntercityWorkActivity.this, PassangerDetailActivity.class);
                intent.putExtra("seatId", seatId);
                startActivity(intent);
            }
        });

        passangerDetailDialog.show();
    }

    /**
     * Bottom notice on the shared cannot-lock layout, saying a passenger is paying and the seat
     * cannot be locked yet. Both the close icon and the confirm button only dismiss it.
     */
    private void showCannotLockDialog() {
        CustomDialog cannotLockDialog = new CustomDialog(this, R.layout.dialog_cannot_lock
                , R.style.dialog, Gravity.BOTTOM);
        ImageView dismiss = cannotLockDialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtContent = cannotLockDialog.findViewById(R.id.txt_dialog_content);
        TextView txtReason = cannotLockDialog.findViewById(R.id.txt_dialog_reson);
        TextView txtConfirm = cannotLockDialog.findViewById(R.id.txt_dialog_confirm);
        txtContent.setText("乘客正在支付中，暂时无法锁定！");
        txtReason.setText("此座位有乘客正在下单支付中");
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cannotLockDialog.dismiss();
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cannotLockDialog.dismiss();
            }
        });
        cannotLockDialog.show();
    }

    /**
     * Same layout with a message that a passenger is already paying and the action should be tried
     * later. Both buttons only dismiss it.
     */
    private void showCannotBuyDialog() {
        CustomDialog cannotBuyDialog = new CustomDialog(this, R.layout.dialog_cannot_lock
                , R.style.dialog, Gravity.BOTTOM);
        ImageView dismiss = cannotBuyDialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtContent = cannotBuyDialog.findViewById(R.id.txt_dialog_content);
        TextView txtReason = cannotBuyDialog.findViewById(R.id.txt_dialog_reson);
        TextView txtConfirm = cannotBuyDialog.findViewById(R.id.txt_dialog_confirm);

        txtContent.setText("已有乘客正在支付中！");
        txtReason.setText("请稍后再进行此操作");
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cannotBuyDialog.dismiss();
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cannotBuyDialog.dismiss();
            }
        });
        cannotBuyDialog.show();
    }

    /**
     * Same layout, asking the driver to report the passenger's shunt on the passenger details
     * page. Confirm opens that page for seatId without closing the dialog.
     */
    private void showNoShuntDialog() {
        CustomDialog noShuntDialog = new CustomDialog(this, R.layout.dialog_cannot_lock
                , R.style.dialog, Gravity.BOTTOM);
        ImageView dismiss = noShuntDialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtContent = noShuntDialog.findViewById(R.id.txt_dialog_content);
        TextView txtReason = noShuntDialog.findViewById(R.id.txt_dialog_reson);
        TextView txtConfirm = noShuntDialog.findViewById(R.id.txt_dialog_confirm);
        txtContent.setText("还没确认乘客是否分流！");
        txtReason.setText("请至乘客明细页面完成报单操作");
        txtConfirm.setText("去报单");
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noShuntDialog.dismiss();
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntercityWorkActivity.this, PassangerDetailActivity.class)
                        .putExtra("seatId", seatId));
            }
        });
        noShuntDialog.show();
    }

    /**
     * Dialog for status 4, an acknowledgement whose two buttons only close it.
     */
    private void showSeatReservedDialog() {
        CustomDialog seatReservedDialog = new CustomDialog(this, R.layout.dialog_seat_reserved, R.style.dialog, Gravity.BOTTOM);
        ImageView imgDiamiss = seatReservedDialog.findViewById(R.id.img_dialog_dismiss);
        TextView txtConfirm = seatReservedDialog.findViewById(R.id.txt_dialog_confirm);
        imgDiamiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seatReservedDialog.dismiss();
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seatReservedDialog.dismiss();
            }
        });
        seatReservedDialog.show();
    }

    /**
     * Sends a boarding (type 0) or alighting (type 1) confirmation for orderId. On 0000 it speaks
     * the matching announcement through SyntheticVoice and refreshes the grid from the active
     * source.
     */
    private void confirmBoarding(final String phone, int type, @Nullable final Dialog dialog) {
        // With an empty orderId the method shows a toast and returns before any request, and the
        // caller's dialog stays open.
        if ("".equals(orderId)) {
            Toast.makeText(this, "订单id为空", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("intercityOrderId", orderId);
        params.put("type", type);
        RestClient.builder()
                .url("order/intercity/aboardordebus")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(String response) {
                        Log.i("devuser", "response是" + response);
                        CommonResponseBean commonResponseBean = JSONObject.parseObject(response, CommonResponseBean.class);
                        if (commonResponseBean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            SyntheticVoice syntheticVoice = new SyntheticVoice();
                            if (type == CONFIRM_GET_ON) {
                                // The tail number captured from the last tapped seat is inserted
                                // into the spoken text.
                                String voiceContent = "接到尾号" + tailNumber + "的用户，欢迎乘坐安达出行城际专车，请系好安全带，车内请不要吸烟，安达邀您共同创建无烟环境。";
                                syntheticVoice.syntheticVoice(voiceContent, IntercityWorkActivity.this);
                            }
                            if (type == CONFIRM_GET_OFF) {
                                String voiceContent = "已到达目的地，欢迎您再次乘坐安达出行城际专车，下车时请带好随身物品，开门请注意后方来车，谢谢您的乘坐，再会！";
                                syntheticVoice.syntheticVoice(voiceContent, IntercityWorkActivity.this);
                            }
                            if (isSwitchClasses) {
                                getClassesDetail(classesId);
                            } else {
                                getSeatInfo();
                            }
                        } else if (commonResponseBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(IntercityWorkActivity.this);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // A server message that exactly matches the missing-passenger text
                            // opens AddIdentityInfoActivity. It passes the order id, the phone,
                            // the child flag as text and tailNumber under phoneNumber. The message
                            // is still shown as a toast.
                            if(commonResponseBean.getMsg().equals("不存在乘客信息，请添加乘客信息！")){
                                startActivity(new Intent(IntercityWorkActivity.this, AddIdentityInfoActivity.class)
                                .putExtra("orderId",orderId)
                                .putExtra("phone",phone)
                                .putExtra("ischild",Integer.toString(ischild))
                                .putExtra("phoneNumber",tailNumber));
                            }
                            Toast.makeText(getApplication(), commonResponseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Network failure and error only switch the loading layout back to
                        // Success, with no message.
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                })
                .build()
                .post();
        // The caller's dialog is closed right after the request is issued, not inside a callback.
        dialog.dismiss();
    }

    /**
     * Loads a picked shift by id from the dispatcher detail endpoint and rebuilds the grid and
     * header the same way getSeatInfo does. The list is cleared only when a successful response
     * with data arrives. The lock tag is not read, so isAllowLockTicket keeps its earlier value.
     */
    private void getClassesDetail(String classiId) {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> params = new HashMap<>();
        params.put("id", classiId);
        RestClient.builder()
                .url("line/shift/detail/dispatcher")
                .raw(CommonMethod.getParams(params))
                .success(new ISuccess() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(String response) {
                        Log.i("devuser", "response是" + response);
                        IntercityWorkInfoBean intercityWorkInfoBean = JSONObject.parseObject(response, IntercityWorkInfoBean.class);
                        if (intercityWorkInfoBean.getCode().equals("0000")) {
                            if (intercityWorkInfoBean.getData() != null) {
                                seatInfoList.clear();
                                seatInfoList.addAll(intercityWorkInfoBean.getData().getSeatList());
                                shiftId = intercityWorkInfoBean.getData().getId();
                                startStationId = String.valueOf(intercityWorkInfoBean.getData().getStartStationId());
                                endStationId = String.valueOf(intercityWorkInfoBean.getData().getEndStationId());
                                startCity = intercityWorkInfoBean.getData().getStartCity();
                                endCity = intercityWorkInfoBean.getData().getEndCity();
                                lineId = intercityWorkInfoBean.getData().getLineId();
                                seatAdapter = new IntercitySeatRecycleAdapter(IntercityWorkActivity.this, seatInfoList);
                                recycleSeat.setAdapter(seatAdapter);
                                seatAdapter.notifyDataSetChanged();
                                txtClasses.setText(intercityWorkInfoBean.getData().getShiftNum());
                                txtStartSite.setText(intercityWorkInfoBean.getData().getStartCity());
                                txtEndSite.setText(intercityWorkInfoBean.getData().getEndCity());
                                txtCarNumber.setText(intercityWorkInfoBean.getData().getCarNum());
                                txtTime.setText(intercityWorkInfoBean.getData().getStartTime());
                                txtDate.setText(intercityWorkInfoBean.getData().getDate());
                                txtWeek.setText(intercityWorkInfoBean.getData().getWeekend());
                                txtThroughSite.setText("途径站点：" + intercityWorkInfoBean.getData().getPassStations());
                                btnBringGoodsView.setText(String.format("带货 (%s件)",intercityWorkInfoBean.getData().getLogisticsOrderCount()));
                                seatAdapter.setOnItemClickListener(new IntercitySeatRecycleAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // Same tap handling as in getSeatInfo, without logging the
                                        // times.
                                        seatPrice = intercityWorkInfoBean.getData().getSeatList().get(position).getSeatPrice();
                                        seatId = intercityWorkInfoBean.getData().getSeatList().get(position).getId();
                                        seatNumber = intercityWorkInfoBean.getData().getSeatList().get(position).getSeatNum();
                                        if (intercityWorkInfoBean.getData().getSeatList().get(position).getPhone() != null
                                                && intercityWorkInfoBean.getData().getSeatList().get(position).getPhone().length() > 7) {
                                            tailNumber = intercityWorkInfoBean.getData().getSeatList().get(position).getPhone().substring(7);
                                        }
                                        if (intercityWorkInfoBean.getData().getSeatList().get(position).getOrderId() != null
                                                && !"".equals(intercityWorkInfoBean.getData().getSeatList().get(position).getOrderId())) {
                                            orderId = intercityWorkInfoBean.getData().getSeatList().get(position).getOrderId();
                                        }
                                        if (intercityWorkInfoBean.getData().getBuyFlag() == 0) {
                                            isAllowBuyTicket = false;
                                        } else {
                                            isAllowBuyTicket = true;
                                            if ((intercityWorkInfoBean.getData().getStartCurrentTimeMillis() - System.currentTimeMillis()) < 0) {
                                                classesIsTimeOut = true;
                                            } else {
                                                classesIsTimeOut = false;
                                            }
                                        }
                                        clickSeatControl(position);
                                    }
                                });
                                loadingLayout.setStatus(LoadingLayout.Success);
                            } else {
                                loadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        } else if (intercityWorkInfoBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(IntercityWorkActivity.this);
                        } else {
                            // Other codes show the Empty state and the server message. A 1401 code
                            // goes to CommonMethod.tokenTimeOut.
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            Toast.makeText(getApplication(), intercityWorkInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                })
                .build()
                .post();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only records the pick: it clears the list, sets the switched flag and stores classesId.
        // A RESULT_OK reply is expected to carry the classesId extra. The reload happens in
        // onResume, which the platform calls after this method when the activity returns to the
        // front.
        if (resultCode == RESULT_OK && requestCode == CLASSES_LIST_BACK_CODE) {
            seatInfoList.clear();
            isSwitchClasses = true;
            classesId = data.getStringExtra("classesId");
        }
    }

    @Override
    public void onBackPressed() {
        long secondtime = System.currentTimeMillis();
        // Two presses within 2000 ms finish the activity. Example: a first press at 10000 ms shows
        // the hint and stores 10000, and a second press at 11500 gives 1500, so finish runs. A
        // second press at 12500 would only show the hint again.
        if (secondtime - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondtime;
        } else {
            finish();
        }
    }
}
