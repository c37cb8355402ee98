/*
 * Shows one past trip to the passenger, split into detail, receipt and help tabs. In onCreate the
 * activity creates the presenter and asks it for the help items and for the trip whose id came in
 * the launching intent. The presenter answers through the HistoryDetailView callbacks:
 * successListItens fills the help list, successGetTravel fills every trip view and stores the
 * trip, successRateTravel locks the rating, and successReceipt loads a receipt image and shares
 * it. The stored travel field is read by the rating and share listeners, and the progress
 * indicator is reached through a static MobUtils kept on the application class. Sharing saves the
 * receipt bitmap as a PNG in the app's external pictures folder and hands its Uri to an
 * ACTION_SEND chooser.
 */
package com.br.galrorex.mobdrivecliente.history.history_detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.help.contact_us.ContactUsActivity;
import com.br.galrorex.mobdrivecliente.model.entity.help.ListHelpItens;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Travel;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Vehicle;
import com.br.galrorex.mobdrivecliente.model.entity.user.User;
import com.br.galrorex.mobdrivecliente.rateLib.StarRatingBar;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.fabiomsr.moneytextview.MoneyTextView;

/**
 * View half of an MVP pair: HistoryDetailPresenterImp gets this instance in onCreate and drives
 * the screen only through the interface callbacks implemented below.
 */
public class HistoryDetailActivity extends BaseActivity implements HistoryDetailView{


    /**
     * Trip on screen; stays null until successGetTravel runs, which is why the share handlers
     * check it before use.
     */
    Travel travel;

    @BindView(R.id.detail_origin_text_secondary)
    TextView detailOriginTextSecondary;

    @BindView(R.id.detail_origin_text)
    TextView detailOriginText;
    @BindView(R.id.detail_destiny_text_secondary)
    TextView detailDestinyTextSecondary;
    @BindView(R.id.detail_destiny_text)
    TextView detailDestinyText;
    @BindView(R.id.history_detail_detail_button)
    Button detailButton;
    @BindView(R.id.recibo_recycler)
    RecyclerView reciboRecycler;
    @BindView(R.id.history_detail_recibo_button)
    Button reciboButton;
    @BindView(R.id.history_detail_help_button)
    Button helpButton;
    @BindView(R.id.history_detail_driver_name)
    TextView driverNameTextView;
    @BindView(R.id.history_detail_driver_rate)
    TextView driverRateTextView;
    @BindView(R.id.history_detail_driver_car)
    TextView driverCarTextView;
    @BindView(R.id.history_detail_driver_img)
    CircleImageView driverImage;

    @BindView(R.id.iv_line)
    ImageView ivProgress;

    @BindView(R.id.recibo_cancelled)
    TextView cancelledText;
    @BindView(R.id.cancelled_text_system)
    TextView cancelledTextSystem;
    @BindView(R.id.help_small_send_message)
    TextView helpSmallSendMessage;

    @BindView(R.id.recibo_share)
    TextView reciboShare;

    @BindView(R.id.history_detail_fragment_layout)
    FrameLayout fragmentLayout;

    @BindView(R.id.detail_time_text)
    TextView detailTimeText;
    @BindView(R.id.detail_day_text)
    TextView detailDayText;
    @BindView(R.id.detail_distance_text)
    TextView detailDistanceText;
    @BindView(R.id.detail_durantion_text)
    TextView detailDurationText;

    @BindView(R.id.button_back)
    ImageView back;

    @BindView(R.id.history_detail_map_image_view)
    ImageView mapImageView;

    @BindView(R.id.history_detail_recibo_layout)
    ViewGroup reciboLayout;

    @BindView(R.id.recibo_layout_infos)
    ViewGroup reciboLayoutInfo;
    @BindView(R.id.history_detail_detail_layout)
    ViewGroup detailLayout;
    @BindView(R.id.history_detail_help_layout)
    ViewGroup helpLayout;
    @BindView(R.id.history_detail_travel_info_layout)
    ViewGroup travelLayout;
    @BindView(R.id.history_detail_cancelled_layout)
    ViewGroup cancelledLayout;
    @BindView(R.id.history_detail_driver_layout)
    ViewGroup driverLayout;
    @BindView(R.id.receipt_file)
    ImageView receiptFile;
    @BindView(R.id.history_detail_item_price)
    MoneyTextView itemPrice;
    @BindView(R.id.history_detail_value_text_view_constant)
    TextView textValue;
    @BindView(R.id.help_small_recycler)
    RecyclerView helpSmallRecycler;
    @BindView(R.id.history_detail_star_rate)
    StarRatingBar starRating;
    @BindView(R.id.history_detail_is_rate_text_view)
    TextView isRating;

    /**
     * The adapters are built anew each time their data arrives, not updated in place.
     */
    HelpSmallAdapter adapter;
    ArrayList<ListHelpItens> listHelp;
    HistoryReciboAdapter adapterRecibo;

    HistoryDetailPresenter presenter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_history_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Created before the two requests below, because both of them go through the presenter.
        presenter = new HistoryDetailPresenterImp(this);

        // Binds a MobUtils to this screen's progress image and stores it in a static application
        // field; showProgress and hideProgress reach the indicator only through that field and
        // skip it when it is null.
        TipoUberClienteApplication.mobUtils = new MobUtils(ivProgress);

        helpSmallRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The pattern 0.00 always gives two decimals, so an amount of 12.5 shows as 12.50, with
        // the decimal sign taken from the default locale.
        itemPrice.setDecimalFormat(new DecimalFormat("0.00"));

        // Both requests are sent one after the other; their callbacks fill separate views, so the
        // order in which they return does not matter.
        presenter.listHelpItens();

        // Trip id comes from the launching intent under the key objectId; when the extra is
        // absent, null is handed to the presenter as is.
        String objectId = getIntent().getStringExtra ("objectId");
        presenter.getTravelById(objectId);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        reciboRecycler.setLayoutManager(new LinearLayoutManager(this));

        // Entry animation; onBackPressed plays the matching reverse pair.
        overridePendingTransition(R.animator.animation_enter, R.animator.animation_leave);

        // Each tab button paints itself in the accent color, resets the other two to black and
        // shows only its own layout; successGetTravel repeats the detail case to select that tab
        // at first.
        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailButton.setTextColor(getResources().getColor(R.color.colorAccent));
                helpButton.setTextColor(getResources().getColor(R.color.mobTextColorBlack));
                reciboButton.setTextColor(getResources().getColor(R.color.mobTextColorBlack));
                helpLayout.setVisibility(View.GONE);
                reciboLayout.setVisibility(View.GONE);
                detailLayout.setVisibility(View.VISIBLE);
            }
        });

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helpButton.setTextColor(getResources().getColor(R.color.colorAccent));
                detailButton.setTextColor(getResources().getColor(R.color.mobTextColorBlack));
                reciboButton.setTextColor(getResources().getColor(R.color.mobTextColorBlack));
                helpLayout.setVisibility(View.VISIBLE);
                reciboLayout.setVisibility(View.GONE);
                detailLayout.setVisibility(View.GONE);
            }
        });

        reciboButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reciboButton.setTextColor(getResources().getColor(R.color.colorAccent));
                detailButton.setTextColor(getResources().getColor(R.color.mobTextColorBlack));
                helpButton.setTextColor(getResources().getColor(R.color.mobTextColorBlack));
                helpLayout.setVisibility(View.GONE);
                reciboLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
            }
        });

        // Opens the contact screen from the help tab.
        helpSmallSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HistoryDetailActivity.this, ContactUsActivity.class);
                startActivity(intent);
            }
        });

        // First share handler: it acts only when the trip has a receipt URL and the receipt image
        // has already been drawn, and otherwise shows a toast. successGetTravel later replaces
        // this listener with one that asks the presenter to generate the receipt.
        reciboShare.setOnClickListener(view -> {
            if (travel != null && travel.getReceipt() != null) {
                if (receiptFile.getDrawable() != null) {
                    // The drawn receipt is saved through getLocalBitmapUri and its file Uri is
                    // attached as the stream; the read flag lets the receiving app open it.
                    Bitmap bitmap = ((BitmapDrawable)receiptFile.getDrawable()).getBitmap();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.compartilhar_recibo)));
                } else {
                    MobUtils.showToast(this, getString(R.string.imbossible_to_share_receipt));
                }
            }
        });

        // A rating is taken only while the stored user rate is zero, meaning the trip is unrated;
        // the value is sent with an empty comment and kept on the bar until successRateTravel
        // locks it.
        starRating.setOnRatingChangeListener(new StarRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(StarRatingBar ratingBar, float rating) {
                if(travel.getUserRate().floatValue() == 0.0){
                    presenter.rateTravel(travel.getTravelId(),rating,"");
                    starRating.setRating(rating);
                }

            }
        });

        ClickGuard.guard(reciboShare, new View[]{helpSmallSendMessage});
    }

    @Override
    public void onBackPressed() {
        // Reverse animation is set after super has started finishing the activity.
        super.onBackPressed();
        overridePendingTransition(R.animator.animation_enterback, R.animator.animation_back);
    }

    /**
     * Called once the presenter saves the rating: a toast is shown, the caption switches to the
     * already-rated text, and the bar goes back to indicator mode, undoing setIsIndicator(false)
     * from successGetTravel.
     */
    @Override
    public void successRateTravel() {
        MobUtils.showToast(this,getString(R.string.avaliacao_enviada));
        isRating.setText(R.string.voce_avaliou_o_motorista);
        starRating.setIsIndicator(true);

    }

    /**
     * Fills the screen from the loaded trip. Whether fee details exist picks the branch: with them
     * the trip is treated as done and shows price, rating, receipt and start time; without them it
     * is treated as cancelled and the cancellation layout replaces the trip and receipt info.
     */
    @Override
    public void successGetTravel(Travel travel) {
        this.travel = travel;

        // Trips flagged to hide payment lose the receipt tab and both price views.
        if(travel.isHidePayment()){
            reciboButton.setVisibility(View.GONE);
            textValue.setVisibility(View.GONE);
            itemPrice.setVisibility(View.GONE);
        }

        // Fee lines feed the receipt list; without them the list stays empty.
        if(travel.getFeeDetails() != null){
            adapterRecibo = new HistoryReciboAdapter(this, travel.getFeeDetails());
            reciboRecycler.setAdapter(adapterRecibo);
        }


        // Map image is loaded only when a big map URL exists; otherwise the view is removed so no
        // blank space is left.
        if(travel.getMap() != null && travel.getMap().getBigMap() != null){
            MobUtils.loadImage(mapImageView,travel.getMap().getBigMap(), -1);
        }else {
            mapImageView.setVisibility(View.GONE);

        }

        if(travel.getFeeDetails() != null){

            // Loading the receipt image here lets the first share handler share it at once.
            if(travel.getReceipt() != null && !travel.getReceipt().isEmpty()){
                MobUtils.loadImage(receiptFile,travel.getReceipt(), -1);
            }

            itemPrice.setAmount((float) travel.getValue());


            // A non-zero rate is shown on the bar; zero means unrated, so the bar is made editable
            // and the caption asks for a rating.
            if(travel.getUserRate().floatValue() != 0.0){
                starRating.setRating(travel.getUserRate().floatValue());
            }else {
                starRating.setIsIndicator(false);
                isRating.setText(R.string.voce_nao_avaliou_o_motorista);

            }

            if(travel.getStartDate() != null){
                // With an API version set, the raw date is converted and written back into the
                // trip before the hour and day are read; a failed conversion is only logged and
                // the old values are shown. Both branches show the same getters.
                if(travel.getApiVersion() != null){
                    try {
                        String convertedDate =  MobUtils.getConvertedDate(travel.getStartDate().getDate());
                                travel.getStartDate().setDate(convertedDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    detailTimeText.setText(travel.getStartDate().getHour());
                    detailDayText.setText(travel.getStartDate().getDayMonth());
                }else {
                    detailTimeText.setText(travel.getStartDate().getHour());
                    detailDayText.setText(travel.getStartDate().getDayMonth());
                }


            }
        }else{

            if(travel.getStartDate() != null){
            // The converted string must match this pattern; a value ending in T14:05:00.000Z would
            // show as 14:05.
            SimpleDateFormat sdfApiDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            SimpleDateFormat sdfHour = new SimpleDateFormat("HH:mm",new Locale("pt", "BR"));

            detailDayText.setText(travel.getStartDate().getDayMonth());
            String dateDate = travel.getStartDate().getDate();
            try {
                // dateDate keeps the raw value if conversion throws, and a parse failure leaves
                // the time view as it was.
                dateDate = MobUtils.getConvertedDate(travel.getStartDate().getDate());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                detailTimeText.setText(sdfHour.format(sdfApiDate.parse(dateDate)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            }

            // Picks the cancel title and text from who cancelled; any other value gets the generic
            // cancel text, and a null value leaves both views untouched.
            if(travel.getCancelBy() !=null){
                switch (travel.getCancelBy()){
                    case "system":
                        cancelledText.setText(getString(R.string.ciagem_nao_atendida));
                        cancelledTextSystem.setText(getString(R.string.viagem_nao_atendida_title));
                        break;
                    case "passenger":
                        cancelledText.setText(getString(R.string.viagem_cancelada));
                        cancelledTextSystem.setText(getString(R.string.viagem_cancelada_text));
                        break;
                    case "driver":
                        cancelledText.setText(getString(R.string.viagem_cancelada));
                        cancelledTextSystem.setText(getString(R.string.viagem_cancelada_pelo_motorista));
                        break;
                    default:
                        cancelledText.setText(getString(R.string.viagem_cancelada));
                        cancelledTextSystem.setText(getString(R.string.viagem_cancelada_unique));
                        break;
                }
            }


            // The cancellation layout is shown in every cancelled case, whatever cancelBy holds.
            reciboLayoutInfo.setVisibility(View.GONE);
            travelLayout.setVisibility(View.GONE);
            cancelledLayout.setVisibility(View.VISIBLE);
            cancelledText.setVisibility(View.VISIBLE);

        }

        // Driver details need both the driver and the vehicle; if either is missing, fixed
        // unavailable texts are shown in their place.
        if(travel.getDriver() != null && travel.getVehicle() != null){
        User driver = travel.getDriver();
        Vehicle vehicle = travel.getVehicle();

        driverNameTextView.setText(driver.getName());
        driverCarTextView.setText(vehicle.getInfo());
        // Rate is joined to an empty string to turn the number into text.
        driverRateTextView.setText("" + driver.getRate());

        MobUtils.loadImage(driverImage,driver.getProfileImage(), R.drawable.blankprofilepic);
        }else {
            driverNameTextView.setText(getString(R.string.motorista_indisponivel));
            driverCarTextView.setText(getString(R.string.corrida_nao_aceita_por_motorista));
        }

        if(travel.getOrigin() != null){
            detailOriginText.setText(travel.getOrigin().getAddressNumber());
            detailOriginTextSecondary.setText(travel.getOrigin().getNeighborhoodCity());
        }

        if(travel.getDestination() != null){
            detailDestinyText.setText(travel.getDestination().getAddressNumber());
            detailDestinyTextSecondary.setText(travel.getDestination().getNeighborhoodCity());
        }
        // Distance gets a km suffix, then every dot becomes a comma, so 3.5 shows as 3,5 km.
        detailDistanceText.setText(travel.getDistance() + " km");

        String distanceText = detailDistanceText.getText().toString().replace(".",",");
        detailDistanceText.setText(distanceText);
        detailDurationText.setText(travel.getTimeFormated());

        // Opens on the detail tab, the same as pressing the detail button.
        detailButton.setTextColor(getResources().getColor(R.color.colorAccent));
        helpButton.setTextColor(getResources().getColor(R.color.mobTextColorBlack));
        reciboButton.setTextColor(getResources().getColor(R.color.mobTextColorBlack));
        helpLayout.setVisibility(View.GONE);
        reciboLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);

        // Replaces the share listener from onCreate: once a trip is loaded, a tap asks the
        // presenter to build a receipt, and the result comes back through successReceipt.
        reciboShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(travel != null){
                    presenter.generateReceipt(travel.getTravelId());
                }
            }
        });


    }

    /**
     * Help items are kept in listHelp and shown through a new adapter.
     */
    @Override
    public void successListItens(ArrayList<ListHelpItens> list) {
        this.listHelp = list;
        adapter = new HelpSmallAdapter(this,this.listHelp);
        helpSmallRecycler.setAdapter(adapter);
    }

    /**
     * While a request runs, the three tabs and back are disabled; hideProgress enables them again.
     */
    @Override
    public void showProgress() {
        disableButtons();
        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.setHideProgress(false);
            TipoUberClienteApplication.mobUtils.showProgressNew();
        }
    }

    private void disableButtons(){
        detailButton.setEnabled(false);
        helpButton.setEnabled(false);
        reciboButton.setEnabled(false);
        back.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        if (TipoUberClienteApplication.mobUtils != null) {
            TipoUberClienteApplication.mobUtils.hideProgressNew();
        }
        enableButtons();
    }

    private void enableButtons(){
        detailButton.setEnabled(true);
        helpButton.setEnabled(true);
        reciboButton.setEnabled(true);
        back.setEnabled(true);
    }

    @Override
    public void error(String s) {

    }

    /**
     * Loads the generated receipt into receiptFile with Picasso; on success the drawn bitmap is
     * saved and shared, with progress hidden before the chooser opens, and on failure progress is
     * hidden and the message goes to error.
     */
    @Override
    public void successReceipt(String imageUrl) {
        Picasso.get().load(imageUrl).
                into(receiptFile, new Callback() {
                    @Override
                    public void onSuccess() {
                        Bitmap bitmap = ((BitmapDrawable)receiptFile.getDrawable()).getBitmap();
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                        hideProgress();
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.compartilhar_recibo)));
                    }

                    @Override
                    public void onError(Exception e) {
                        hideProgress();
                        error(getString(R.string.erro_ao_gerar_recibo));

                    }
                });
    }

    /**
     * Writes the bitmap as a PNG into the app's external Pictures folder, naming the file with the
     * current time in milliseconds so each share gets a new file, and returns a file Uri. The
     * quality of 90 is ignored for lossless PNG, and an IOException is logged and yields null.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file =  new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

}
