/*
 * Runs the main drawer screen for a signed-in rider. onCreate binds the views, installs the shared
 * MobUtils progress helper and picks which drawer entries show from the app_type string resource.
 * It then wires each entry to another activity or dialog and starts an in-app update check. The
 * user profile comes in through sticky EventBus events received between onStart and onStop.
 * successGetUserProfile fills the drawer header and then sends the user to phone confirmation,
 * sign-up or an enrollment dialog, or opens the map once through setMapFragment. Logout and
 * enrollment go through Parse cloud functions: the progress indicator is shown before each call
 * and hidden in its callback.
 */
package com.br.galrorex.mobdrivecliente.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.PassUserUpdate;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.coupon.CouponActivity;
import com.br.galrorex.mobdrivecliente.help.HelpActivity;
import com.br.galrorex.mobdrivecliente.history.HistoryActivity;
import com.br.galrorex.mobdrivecliente.home.HomeActivity;
import com.br.galrorex.mobdrivecliente.lets_network.LetsNetwork;
import com.br.galrorex.mobdrivecliente.map.MapFragment;
import com.br.galrorex.mobdrivecliente.model.ErrorHandler;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultBody;
import com.br.galrorex.mobdrivecliente.model.entity.coupon.TextResult;
import com.br.galrorex.mobdrivecliente.model.entity.user.User;
import com.br.galrorex.mobdrivecliente.model.remote.ApiTipoUber;
import com.br.galrorex.mobdrivecliente.model.remote.PassRestartServer;
import com.br.galrorex.mobdrivecliente.networks.NetworksActivity;
import com.br.galrorex.mobdrivecliente.payment.PaymentActivity;
import com.br.galrorex.mobdrivecliente.phone_confirm.PhoneConfirmActivity;
import com.br.galrorex.mobdrivecliente.profile.ProfileActivity;
import com.br.galrorex.mobdrivecliente.rateLib.StarRatingBar;
import com.br.galrorex.mobdrivecliente.signup.SignUpActivity;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.parse.ParseCloud;
import com.parse.ParseUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements
    NavigationView.OnNavigationItemSelectedListener, MainView {
  @BindView(R.id.nav_view)
  NavigationView navView;
  @BindView(R.id.appBar)
  AppBarLayout appBar;
  @BindView(R.id.nav_coupon_img)
  ImageView navCouponImg;
  @BindView(R.id.nav_coupon_text)
  TextView navCouponText;
  @BindView(R.id.nav_coupon)
  LinearLayout navCoupon;
  /**
   * currentLayout, currentImage and currentText hold the drawer entry that is highlighted now.
   * They stay null until changeColorMenu first runs, and that null is how it knows there is no
   * earlier entry to reset.
   */
  ViewGroup currentLayout;
  ImageView currentImage;
  TextView currentText;
  @BindView(R.id.nav_support_img)
  ImageView navSupportImg;
  @BindView(R.id.nav_support_text)
  TextView navSupportText;
  @BindView(R.id.nav_support)
  LinearLayout navSupport;
  @BindView(R.id.nav_share)
  LinearLayout navShare;
  @BindView(R.id.nav_exit)
  LinearLayout navExit;
  @BindView(R.id.fragment_map_container)
  ViewGroup fragmentMapContainer;
  DrawerLayout drawerLayout;
  @BindView(R.id.nav_woman)
  LinearLayout navWoman;
  @BindView(R.id.woman_switch)
  SwitchCompat womanSwitch;
  @BindView(R.id.nav_profile_img)
  ImageView navProfileImg;
  @BindView(R.id.nav_history_img)
  ImageView navHistoryImg;
  @BindView(R.id.nav_pay_img)
  ImageView navPayImg;
  @BindView(R.id.nav_profile_text)
  TextView navProfileText;
  @BindView(R.id.nav_history_text)
  TextView navHistoryText;
  @BindView(R.id.nav_pay_text)
  TextView navPayText;
  @BindView(R.id.nav_profile)
  LinearLayout navProfile;
  @BindView(R.id.nav_pay)
  LinearLayout navPay;
  @BindView(R.id.nav_history)
  LinearLayout navHistory;
  @BindView(R.id.app_version)
  TextView appVersion;
  @BindView(R.id.nav_map)
  LinearLayout navMap;
  @BindView(R.id.nav_map_text)
  TextView navMapText;
  @BindView(R.id.nav_map_img)
  ImageView navMapImg;
  @BindView(R.id.nav_lets_text)
  TextView navLetsText;
  @BindView(R.id.nav_lets_img)
  ImageView navLetsImg;
  @BindView(R.id.nav_lets_network)
  LinearLayout navLetsNetwork;
  @BindView(R.id.nav_network_img)
  ImageView navNetworkImg;
  @BindView(R.id.nav_network_text)
  TextView navNetworkText;
  @BindView(R.id.nav_network)
  LinearLayout navNetwork;
  @BindView(R.id.header_img_user)
  CircleImageView headerImgUser;
  @BindView(R.id.header_rate_user)
  StarRatingBar headerRateBar;
  @BindView(R.id.header_name_user)
  AppCompatTextView headerNameUser;


  /**
   * Set to mapFragment in onCreate and again each time setMapFragment navigates to the map.
   */
  Fragment currentFragment;
  String packageName;
  MainPresenter presenter;
  AppUpdater appUpdater;

  @BindView(R.id.rootFrame)
  ViewGroup rootFrame;
  @BindView(com.br.galrorex.projetoxcliente.R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  /**
   * Created in onCreate. onBackPressed casts it to MapFragment to read its dialog state and to
   * reset the travel settings.
   */
  Fragment mapFragment;
  @BindView(R.id.nav_icon)
  ImageView drawerControll;
  /**
   * Filled from the "fromRate" intent extra when present; otherwise it stays an empty string.
   */
  public String lastTravelId = "";

  /**
   * Becomes false only when navigation in setMapFragment throws; onResume then retries
   * setMapFragment.
   */
  boolean hasContext = true;
  @BindView(R.id.maps_bg)
  public ViewGroup mapsBg;
  @BindView(R.id.main_layout)
  public ViewGroup mainLayout;
  NavController navController;
  @BindView(R.id.iv_line)
  ImageView ivProgress;

  /**
   * Becomes true once setMapFragment has navigated to the map, so later profile updates do not
   * navigate again. It goes back to false if that navigation throws, which allows a retry.
   */
  boolean firstTime;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Bound views must not be used before this call. mainSetUp and the listeners below depend on
    // it, and so does MobUtils, which receives ivProgress.
    ButterKnife.bind(this);
    // The helper is kept in a static field together with the progress line view; showProgress and
    // hideProgress reach the indicator only through it.
    TipoUberClienteApplication.mobUtils = new MobUtils(ivProgress);
    // This local variable hides the bound toolbar field; both refer to the view with the same id.
    Toolbar toolbar = findViewById(com.br.galrorex.projetoxcliente.R.id.toolbar);
    setSupportActionBar(toolbar);
    // The built-in title is turned off because toolbarTitle shows the title instead, with the
    // waiting text until the map is shown.
    Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
    toolbarTitle.setText(getString(R.string.aguardando));
    mapsBg.setVisibility(View.VISIBLE);
    // mainSetUp needs the bound views, because it shows or hides drawer entries according to
    // app_type.
    mainSetUp();
    // main_layout hosts the navigation graph; setMapFragment later navigates through this
    // controller.
    navController = Navigation.findNavController(this, R.id.main_layout);
    getSupportActionBar().hide();
    packageName = getPackageName();
    // drawerLayout is not bound by ButterKnife, so it is looked up here. The listeners below read
    // it only when clicked, which is after this assignment.
    drawerLayout = findViewById(R.id.drawer_layout);
    Bundle bundle;
    bundle = getIntent().getExtras();
    if (bundle != null) {
      if (bundle.containsKey("fromRate")) {
        lastTravelId = bundle.getString("fromRate");
      }
    }
    // With a signed-in Parse user, the application's user observer is stopped and then requested
    // again through getUserObserver.
    if (ParseUser.getCurrentUser() != null) {
      TipoUberClienteApplication.stopObserver();
      TipoUberClienteApplication.getUserObserver();
    }

    // The presenter handles the women-only toggle; its results come back to successOnWomanOnly and
    // successOffWomanOnly.
    presenter = new MainPresenterImp(this);

    // The update dialog can be cancelled, and its dismiss button only closes it.
    appUpdater = new AppUpdater(this)
        .setDisplay(Display.DIALOG)
        .setTitleOnUpdateAvailable(R.string.nova_versao_disponivel)
        .setContentOnUpdateAvailable(R.string.confira_mais_nova_versao)
        .setButtonUpdate(R.string.atualizar_agora)
        .setButtonUpdateClickListener((dialog, which) -> {
          final String appPackageName = getPackageName();
          try {
            // The market scheme is tried first; if no activity handles it,
            // ActivityNotFoundException falls back to the web store page for the same package id.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
          } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
          }
        })
        .setCancelable(true)
        .setButtonDoNotShowAgain("")
        .setButtonDismiss(R.string.mais_tarde)
        .setButtonDismissClickListener((dialog, which) -> {
          dialog.dismiss();
        });

    appUpdater.start();

    // The version label is filled only outside dev builds. For example, name "App" and version
    // "1.2" give "App v1.2c".
    if (!ApiTipoUber.isDev) {
      String name = TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_name);
      String version = TipoUberClienteApplication.versionName;

      appVersion.setText(name + " v" + version + "c");
    }

    drawerControll.setOnClickListener(v -> {
      if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
        drawerLayout.closeDrawer(GravityCompat.START);
      } else {
        drawerLayout.openDrawer(GravityCompat.START);
      }
    });


    // The listener also runs when setChecked changes the state from code. Restoring the saved
    // preference in successGetUserProfile therefore calls the presenter as well.
    womanSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        presenter.onWomanOnly();
      } else {
        presenter.offWomanOnly();
      }
    });


    navNetwork.setOnClickListener(view -> {
      drawerLayout.closeDrawer(GravityCompat.START);
      Intent intent = new Intent(MainActivity.this, NetworksActivity.class);
      startActivity(intent);
    });

    navLetsNetwork.setOnClickListener(view -> {
      drawerLayout.closeDrawer(GravityCompat.START);
      Intent intent = new Intent(MainActivity.this, LetsNetwork.class);
      startActivity(intent);
    });

    mapFragment = new MapFragment();

    MobUtils.changeStatusBarColor(this.getWindow(), ContextCompat.getColor(this, R.color.colorAppBar));
    currentFragment = mapFragment;

    // MENUS EVENTOS
    String appType = TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type);

    // The map entry starts highlighted for every flavour except "bigu".
    if (!appType.equals("bigu")) {
      changeColorMenu(navMapImg, navMapText, navMap);
    }

    if (toolbar.getNavigationIcon() != null) {
      toolbar.getNavigationIcon().setTint(Color.WHITE);
    }

    navProfile.setOnClickListener(v -> {
      drawerLayout.closeDrawer(GravityCompat.START);
      Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
      startActivity(intent);
    });

    // The map is already the main content, so this entry only closes the drawer.
    navMap.setOnClickListener(v -> {
      drawerLayout.closeDrawer(GravityCompat.START);
    });

    navHistory.setOnClickListener(v -> {
      drawerLayout.closeDrawer(GravityCompat.START);
      Intent intent = new Intent(MainActivity.this, HistoryActivity.class);
      startActivity(intent);
    });

    navPay.setOnClickListener(v -> {
      drawerLayout.closeDrawer(GravityCompat.START);
      Intent intent = new Intent(MainActivity.this, PaymentActivity.class);
      startActivity(intent);
    });

    navCoupon.setOnClickListener(v -> {
      drawerLayout.closeDrawer(GravityCompat.START);
      Intent intent = new Intent(MainActivity.this, CouponActivity.class);
      startActivity(intent);
    });

    navSupport.setOnClickListener(v -> {
      drawerLayout.closeDrawer(GravityCompat.START);
      Intent intent = new Intent(MainActivity.this, HelpActivity.class);
      startActivity(intent);
    });

    // Share asks the API for the text to share, sending the app id and the current Parse user's
    // session token. A signed-in Parse user is required.
    navShare.setOnClickListener(v -> {
      drawerLayout.closeDrawer(GravityCompat.START);
      showProgress();
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      String sessionToken = ParseUser.getCurrentUser().getSessionToken();
      String appId = TipoUberClienteApplication.getAppId();
      DefaultBody body = new DefaultBody(appId, sessionToken);

      TipoUberClienteApplication.getApiService().textToShare(body).enqueue(new Callback<TextResult>() {
        @Override
        public void onResponse(Call<TextResult> call, Response<TextResult> response) {
          // Only HTTP 200 counts as success. The share sheet then opens only when the current user
          // has an indication code and the body is non-null; otherwise the progress just
          // disappears.
          if (response.raw().code() == 200) {
            hideProgress();
            if (TipoUberClienteApplication.currentUser.getIndicationCode() != null) {
              Intent sendIntent = new Intent();
              sendIntent.setAction(Intent.ACTION_SEND);
              if (response.body() != null) {
                sendIntent.putExtra(Intent.EXTRA_TEXT, response.body().getResult().getText());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
              }
            }
          } else {
            // Any status other than 200 shows the generic error toast.
            try {
              hideProgress();
              MobUtils.showToast(MainActivity.this, getString(R.string.ocorreu_um_erro));


            } catch (Exception e) {
              hideProgress();
              MobUtils.showToast(MainActivity.this, getString(R.string.ocorreu_um_erro));
            }
          }

        }

        @Override
        public void onFailure(Call<TextResult> call, Throwable t) {
          // A network failure gives the same toast as a non-200 reply.
          hideProgress();
          MobUtils.showToast(MainActivity.this, getString(R.string.ocorreu_um_erro));
        }
      });
    });

    // Exit closes the drawer and asks for confirmation before any logout call.
    navExit.setOnClickListener(v -> {
      drawerLayout.closeDrawer(GravityCompat.START);
      showLogoutDialog();
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  /**
   * Drawer navigation here uses custom LinearLayout entries with their own listeners; a
   * NavigationView menu item only closes the drawer.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    drawerLayout.closeDrawer(GravityCompat.START);
    return true;
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.activity_main;

  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registering delivers any sticky event posted earlier right away. This is how a profile
    // update sent before the screen existed still reaches onMessageEvent. onStop unregisters to
    // match.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onBackPressed() {
    // While the map's no-address state is showing, back only hides that dialog. Otherwise the
    // travel settings are reset and the activity finishes; with no map fragment it simply
    // finishes.
    if (mapFragment != null) {
      if (((MapFragment) mapFragment).isNoAddressShowing) {
        ((MapFragment) mapFragment).hideNoDriversDialog();
        return;
      } else {
        ((MapFragment)mapFragment).resetTravelConfig();
        this.finish();
      }

    }

    this.finish();
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  /**
   * The handler runs on the main thread. Afterwards it removes every sticky event of every type,
   * so a pending PassRestartServer is dropped as well.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onMessageEvent(PassUserUpdate passUserUpdate) {
    if (passUserUpdate != null) {
      successGetUserProfile(passUserUpdate.getUser());
    }

    EventBus.getDefault().removeAllStickyEvents();
  }

  /**
   * The new entry gets a white background with primary-colour tint, and the previous entry goes
   * back to transparent with white tint. Passing the entry that is already current leaves it
   * unhighlighted, because the reset runs after the new colours are applied.
   */
  public void changeColorMenu( ImageView img, TextView text, ViewGroup layout) {
    layout.setBackgroundColor(ContextCompat.getColor(this, R.color.mobWhite));
    img.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
    text.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));


    if (currentLayout != null) {
      currentLayout.setBackgroundColor(Color.TRANSPARENT);
      currentImage.setColorFilter(ContextCompat.getColor(this, R.color.mobWhite));
      currentText.setTextColor(ContextCompat.getColor(this, R.color.mobWhite));
    }

    currentLayout = layout;
    currentImage = img;
    currentText = text;
  }

  public void error(String message) {

  }


  @Override
  protected void onResume() {
    super.onResume();
    // This retries the map navigation that failed earlier in setMapFragment.
    if (!hasContext) {
      setMapFragment();
    }

    // The status bar is red in dev builds and uses the app bar colour otherwise, and it is
    // reapplied on each resume.
    if (!ApiTipoUber.isDev) {
      MobUtils.changeStatusBarColor(this.getWindow(), ContextCompat.getColor(this, R.color.colorAppBar));
    } else {
      MobUtils.changeStatusBarColor(this.getWindow(), ContextCompat.getColor(this, R.color.mobRed));
    }

  }

  public void showLogoutDialog() {

    // The positive button calls the "logout" cloud function; the negative button only closes the
    // dialog.
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    alertDialog.setTitle(getString(R.string.desej_sair));

    alertDialog.setMessage(getString(R.string.deseja_realmente_sair));

    alertDialog.setPositiveButton(getString(R.string.sim), (dialog, which) -> {
      HashMap<String, Object> params = new HashMap<>();
      String instId = FirebaseInstanceId.getInstance().getId();

      Calendar cal = Calendar.getInstance();

      // offset from UTC in minutes
      int offset = (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / (60 * 1000);

      // The installation id and the minute offset are the parameters of the "logout" cloud
      // function.
      params.put("installationId", instId);
      params.put("offset", offset);

      showProgress();
      ParseCloud.callFunctionInBackground("logout", params, (object, e) -> {
        if (e == null) {
          // The user and the cache are cleared only once the server has logged the user out; if
          // that call fails, the user stays logged in with both.
          TipoUberClienteApplication.currentUser = new User();
          MobUtils.deleteCache(TipoUberClienteApplication.getAppContext());
          // The error passed to this callback is not checked. The same steps run either way: open
          // HomeActivity, detach the observer's travel and user listeners, clear the stored
          // location, and finish.
          ParseUser.logOutInBackground(ex -> {
            hideProgress();
            startActivity(new Intent(MainActivity.this, HomeActivity.class));
            TipoUberClienteApplication.getUserObserver().removeTravelListener();
            TipoUberClienteApplication.getUserObserver().removeUserListener();
            MobUtils.clearCurrentLocation();
            finish();
          });
        } else {
          hideProgress();
          // On a Parse error the progress is hidden and ErrorHandler reports the error. The user
          // stays signed in.
          ErrorHandler.handleParseError(e);
        }
      });

    });

    alertDialog.setNegativeButton(getString(R.string.nao), (dialog, which) -> dialog.dismiss());

    AlertDialog dg = alertDialog.create();
    dg.show();
  }

  @Override
  protected void onDestroy() {
    // Location and socket are cleared before super.onDestroy.
    MobUtils.clearCurrentLocation();
    MobUtils.closeSocketConnection();
    super.onDestroy();
  }

  @Override
  public void successOnWomanOnly() {
  }

  @Override
  public void successOffWomanOnly() {
  }

  @Override
  public void showProgress() {
    // Without a MobUtils instance, no progress is shown.
    if (TipoUberClienteApplication.mobUtils != null) {
      TipoUberClienteApplication.mobUtils.showProgressNew();
    }
  }

  @Override
  public void hideProgress() {
    // Any exception while hiding the progress is printed and not rethrown.
    try {
      TipoUberClienteApplication.mobUtils.setHideProgress(false);
      if (TipoUberClienteApplication.mobUtils != null) {
        TipoUberClienteApplication.mobUtils.hideProgressNew();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * A null user is ignored. Otherwise the user gets the Parse session token if it has none, is
   * stored as the application's current user, and fills the drawer header. The user is then
   * routed: the "one_corporativa" flavour without an enrollment stops at the enrollment dialog,
   * "phoneValidation" replaces the task with phone confirmation, and every other stage opens the
   * map. Missing fields then also start sign-up.
   */
  public void successGetUserProfile(User currentUser) {
    if (currentUser != null) {
      if (currentUser.getSessionToken() == null) {
        currentUser.setSessionToken(ParseUser.getCurrentUser().getSessionToken());
      }
      TipoUberClienteApplication.currentUser = currentUser;
      headerNameUser.setText(currentUser.getName());

      if ((currentUser.getProfileImage() != null) && (!currentUser.getProfileImage().isEmpty())) {
        MobUtils.loadImage(headerImgUser, currentUser.getProfileImage(), R.drawable.blankprofilepic);
      }
      headerRateBar.setRating(currentUser.getRate());


      String appType = TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type);

      // The women-only entry is used only for the "mob" and "XXX" flavours. Gender "f" or "F"
      // shows it; with a null gender its visibility stays as it was.
      if (appType.equals("mob") || (appType.equals("XXX"))) {
        if (TipoUberClienteApplication.currentUser.getGender() != null) {
          String gender = TipoUberClienteApplication.currentUser.getGender();

          if (gender.toLowerCase().equals("f")) {
            navWoman.setVisibility(View.VISIBLE);
          } else {
            navWoman.setVisibility(View.GONE);
          }

          if (TipoUberClienteApplication.currentUser.getWomenOnly() != null) {
            // A null preference leaves the switch as it is; a change here fires the switch
            // listener and so calls the presenter.
            womanSwitch.setChecked(TipoUberClienteApplication.currentUser.getWomenOnly());
          }
        }
      } else {
        navWoman.setVisibility(View.GONE);
      }

      if (TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("one_corporativa")) {
        if (currentUser.getEnrollment() == null) {
          showEnrollmentDialog();
          // Returning here skips the profile-stage routing and the map navigation.
          return;
        }
      }

      String profileStage = currentUser.getProfileStage();
      // profileStage must not be null, because a switch on a null String throws
      // NullPointerException.
      switch (profileStage) {
        case "phoneValidation":
          Intent intentPhone = new Intent(MainActivity.this, PhoneConfirmActivity.class);
          // CLEAR_TASK together with NEW_TASK makes PhoneConfirmActivity the only activity in a
          // new task.
          intentPhone.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
              Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intentPhone);
          finish();
          break;
        default:
          setMapFragment();
          break;
      }
      // This check runs after either branch of the switch. A user in phone validation who also has
      // missing fields therefore gets SignUpActivity started too.
      if (currentUser.isMissingFields()) {
        Intent it = new Intent(this, SignUpActivity.class);
        it.putExtra("missingFields", true);

        // For each field, the extra is true when the value is missing and the value itself
        // otherwise, so SignUpActivity reads each key as either type. Gender also counts an empty
        // string as missing; the other fields count only null.
        if (currentUser.getProfileImage() == null) {
          it.putExtra("profile_image", true);
        } else {
          it.putExtra("profile_image", currentUser.getProfileImage());
        }

        if (currentUser.getName() == null) {
          it.putExtra("name", true);
        } else {
          it.putExtra("name", currentUser.getName());
        }

        if (currentUser.getGender() == null || currentUser.getGender().equals("")) {
          it.putExtra("gender", true);
        } else {
          it.putExtra("gender", currentUser.getGender());
        }

        if (currentUser.getCpf() == null) {
          it.putExtra("cpf", true);
        } else {
          it.putExtra("cpf", currentUser.getCpf());
        }

        if (currentUser.getEmail() == null) {
          it.putExtra("email", true);
        } else {
          it.putExtra("email", currentUser.getEmail());
        }

        if (currentUser.getPhone() == null) {
          it.putExtra("phone", true);
        } else {
          it.putExtra("phone", currentUser.getPhone());
        }

        if (currentUser.getIndicationCode() == null) {
          it.putExtra("indicationCode", true);
        } else {
          it.putExtra("indicationCode", currentUser.getIndicationCode());
        }

        startActivity(it);
        finish();
      }


    }
  }

  /**
   * The dialog cannot be cancelled. The enrollment is sent through the "updateUser" cloud function
   * only when the field is non-empty, and the dialog stays up until the server accepts it.
   */
  void showEnrollmentDialog() {
    EditText editText = new EditText(this);
    editText.setSingleLine();

    // The EditText sits inside a FrameLayout so that the dialog_margin can inset it from the
    // dialog's edges.
    FrameLayout container = new FrameLayout(this);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
    params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
    editText.setLayoutParams(params);
    container.addView(editText);

    editText.setHint(getString(R.string.digite_seu_codigo));

    AlertDialog dialog = new AlertDialog.Builder(this)
        .setTitle("Matrícula")
        .setMessage("Insira sua matrícula")
        .setView(container)
        .setPositiveButton("Confirmar", null)
        .setCancelable(false)
        .create();
    dialog.show();
    // Set after show: the builder's listener would close the dialog on every click, even one that
    // fails.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
          // Empty input only shows a field error, and no call is made.
          if (!editText.getText().toString().isEmpty()) {
            showProgress();
            HashMap<String, Object> enrollmentParams = new HashMap<>();
            enrollmentParams.put("enrollment", editText.getText().toString());
            ParseCloud.callFunctionInBackground("updateUser", enrollmentParams, (object, e) -> {
              // The progress is hidden before the result is checked. On an error the dialog stays
              // open so the user can try again.
              hideProgress();
              if (e != null) {
                ErrorHandler.handleParseError(e);
              } else {
                dialog.dismiss();
              }
            });
          } else {
            editText.setError("Campo obrigatório");
          }
        });
  }

  /**
   * The new picture is loaded into both the profile fragment's image and the drawer header from
   * the current user's profile image.
   */
  @Override
  public void successChangePicture() {
    User user = TipoUberClienteApplication.currentUser;
    CircleImageView imageProfile = findViewById(R.id.profilefragment_image);
    MobUtils.loadImage(imageProfile, user.getProfileImage(), R.drawable.blankprofilepic);
    MobUtils.loadImage(headerImgUser, user.getProfileImage(), R.drawable.blankprofilepic);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onMessageEvent(PassRestartServer restartServer) {
    // A restart event with a signed-in Parse user runs the profile handling again with the cached
    // current user. The firstTime guard keeps it from navigating to the map a second time.
    if (restartServer != null) {
      if (restartServer.isRestart()) {
        if (ParseUser.getCurrentUser() != null) {
          successGetUserProfile(TipoUberClienteApplication.currentUser);
        }
      }
    }


    // As in the PassUserUpdate handler, every sticky event is removed, whatever its type.
    EventBus.getDefault().removeAllStickyEvents();
  }

  /**
   * Navigation to the map happens at most once per activity instance. If it throws, firstTime is
   * reset and hasContext is cleared, so onResume retries it.
   */
  void setMapFragment() {
    try {
      if (!firstTime) {
        firstTime = true;
        toolbarTitle.setText(getString(R.string.aguardando));
        navController.navigate(R.id.mapFragment);
        currentFragment = mapFragment;
      }
    } catch (Exception ex) {
      firstTime = false;
      hasContext = false;
    }
  }

  public void mainSetUp() {

    // The lets-network entry starts hidden and is shown again only for the "lets" and "XXX"
    // flavours.
    navLetsNetwork.setVisibility(View.GONE);

    String appType = TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type);

    switch (appType) {
      case "yes":
        // The "yes" flavour reuses the network entry as a Cashback entry with a money-bag icon.
        navNetworkText.setText("Cashback");
        navNetworkImg.setImageResource(R.drawable.money_bag);
        navNetwork.setVisibility(View.VISIBLE);
        break;
        
      case "bigu":
        navNetwork.setVisibility(View.VISIBLE);
        break;

      case "one_corporativa":
        // "one_corporativa" hides payment and coupons, then falls into the "blue" case, which
        // hides the network entry as well.
        navPay.setVisibility(View.GONE);
        navCoupon.setVisibility(View.GONE);
        // falls through

      case "blue":
        navNetwork.setVisibility(View.GONE);
        break;

      case "mob":
        navCoupon.setVisibility(View.GONE);
        navNetwork.setVisibility(View.GONE);
        break;

      case "lets":
      case "XXX":
        navLetsNetwork.setVisibility(View.VISIBLE);
        break;

      default:
        // Any flavour not listed hides the network entry and keeps payment and coupon visible.
        navNetwork.setVisibility(View.GONE);
        break;
    }
  }

}
