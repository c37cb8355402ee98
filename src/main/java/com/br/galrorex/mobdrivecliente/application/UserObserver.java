/*
 * Keeps the app's current user and travel in step with the Firebase realtime database and
 * broadcasts each update as a sticky EventBus event. The constructor opens the socket connection
 * and attaches a persistent listener on user/<userId>. Each user snapshot updates
 * TipoUberClienteApplication.currentUser, and when the user carries a travel id or its copy, a
 * single persistent listener is moved to travels/<travelId>. A listener error, a cancellation or a
 * null snapshot shows a toast and requests the same data through SocketFallBack, whose responses
 * return to onResponseReceived and pass through the same send methods. The once methods read a
 * single snapshot along the same path.
 */
package com.br.galrorex.mobdrivecliente.application;

import android.content.Context;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Travel;
import com.br.galrorex.mobdrivecliente.model.entity.travel.TravelResult;
import com.br.galrorex.mobdrivecliente.model.entity.user.User;
import com.br.galrorex.mobdrivecliente.model.entity.user.UserProfileResult;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.parse.ParseUser;

import org.greenrobot.eventbus.EventBus;

public class UserObserver implements NetworkResponseListener {

    /**
     * This is read once, at construction. When it is null, every observe and once method does
     * nothing, so no updates and no fallbacks happen.
     */
    private FirebaseDatabase firebaseDB = MobUtils.getDatabase();

    private DatabaseReference dataUser;

    private DatabaseReference dataTravel;

    private ValueEventListener eventUser;

    private ValueEventListener eventtravel;

    IBinder binder;

    /**
     * Holds the last id passed to startObserveTravel. onSocketError requests this travel when the
     * travel path fails.
     */
    private String currentTravelId;

    private String userId;

    private Context context;

    /**
     * These hold the references for single reads and are overwritten on each call.
     */
    private DatabaseReference dataTravelOnce;
    private DatabaseReference dataUserOnce;

    public UserObserver(String userId, Context context) {
        // The socket is opened before the first listener is attached.
        MobUtils.openSocketConnection();
        this.context = context;
        this.userId = userId;
        startObserveUser(userId);
    }

    private void startObserveUser(String userId) {
        if (firebaseDB != null) {
            try {
                dataUser = firebaseDB.getReference().child("user").child(userId);
                // keepSynced(true) keeps this path cached locally and synced even while nothing
                // else reads it.
                dataUser.keepSynced(true);
                eventUser = dataUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        try {
                            // A missing node maps to null, which sendUserUpdate turns into a
                            // "userNull" fallback. A snapshot that cannot map to User throws,
                            // which triggers the fallback here instead.
                            User user = dataSnapshot.getValue(User.class);
                            sendUserUpdate(user);
                        } catch (Exception e) {
                            onSocketError(true, e.getMessage(), null);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        onSocketError(true, databaseError.getMessage(), null);
                    }
                });
            } catch (Exception e) {
                onSocketError(true, e.getMessage(), null);
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the user node once, without replacing the persistent listener, and feeds the result
     * through the same sendUserUpdate path.
     */
    public void onceUserListener(String userId) {
        if (firebaseDB != null) {
            try {
                dataUserOnce = firebaseDB.getReference().child("user").child(userId);
                dataUserOnce.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        try {
                            User user = dataSnapshot.getValue(User.class);
                            sendUserUpdate(user);
                        } catch (Exception e) {
                            onSocketError(true, e.getMessage(), null);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        onSocketError(true, databaseError.getMessage(), null);
                    }
                });
            } catch (Exception e) {
                onSocketError(true, e.getMessage(), null);
                e.printStackTrace();
            }
        }
    }

    private void sendUserUpdate(User user) {
        if (user != null) {
            // Updates that arrive while no Parse user is logged in are dropped without a fallback.
            if (ParseUser.getCurrentUser() != null) {
                TipoUberClienteApplication.currentUser = user;
                // travelId takes priority, and travelIdCopy is used only when travelId is null.
                // When both are null, the travel listener from an earlier update stays as it was.
                if (user.getTravelId() != null) {
                    startObserveTravel(user.getTravelId());
                } else if (user.getTravelIdCopy() != null)
                    startObserveTravel(user.getTravelIdCopy());
                // Sticky posting keeps the latest PassUserUpdate, so subscribers that register
                // later still receive it.
                EventBus.getDefault().postSticky(new PassUserUpdate(user));
            }
        } else onSocketError(true, "userNull", null);
    }

    public void removeUserListener() {
        if (dataUser != null && eventUser != null)
            dataUser.removeEventListener(eventUser);
    }


    /**
     * Each call detaches the listener of the call before and replaces dataTravel and eventtravel,
     * so one travel listener is attached however often the user record changes.
     */
    private void startObserveTravel(String travelId) {
        // The id is stored before the new listener is attached, so a failure of that listener
        // falls back for this travel.
        this.currentTravelId = travelId;
        removeTravelListener();
        if (firebaseDB != null) {
            try {
                dataTravel = firebaseDB.getReference().child("travels").child(travelId);
                dataTravel.keepSynced(true);
                eventtravel = dataTravel.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        try {
                            // A missing travel node maps to null, and sendTravelUpdate decides
                            // whether that calls for a fallback.
                            Travel travel = dataSnapshot.getValue(Travel.class);
                            sendTravelUpdate(travel);
                        } catch (Exception e) {
                            onSocketError(false, e.getMessage(), travelId);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        onSocketError(false, databaseError.getMessage(), travelId);
                    }
                });
            } catch (Exception e) {
                onSocketError(false, e.getMessage(), travelId);
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads one snapshot without touching the persistent listener or currentTravelId. Errors go
     * through onSocketError, which requests currentTravelId.
     */
    public void onceTravelListener(String travelId) {
        if (firebaseDB != null) {
            try {
                dataTravelOnce = firebaseDB.getReference().child("travels").child(travelId);
                dataTravelOnce.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        try {
                            Travel travel = dataSnapshot.getValue(Travel.class);
                            sendTravelUpdate(travel);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onSocketError(false, e.getMessage(), travelId);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        onSocketError(false, databaseError.getMessage(), travelId);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                onSocketError(false, e.getMessage(), travelId);
            }
        }
    }

    private void sendTravelUpdate(Travel travel) {
        // A null travel triggers a fallback only while the current user still has a travelId. For
        // example, once a user record arrives with travelId null, a null travel snapshot is
        // ignored.
        if (travel != null) {
            TipoUberClienteApplication.currentTravel = travel;
            // Sticky posting keeps the latest PassTravelUpdate for subscribers that register
            // later.
            EventBus.getDefault().postSticky(new PassTravelUpdate(travel));
        } else if (TipoUberClienteApplication.currentUser != null &&
                TipoUberClienteApplication.currentUser.getTravelId() != null) {
            onSocketError(false, "travelNull", TipoUberClienteApplication.currentUser.getTravelId());
        }
    }

    public void removeTravelListener() {
        // This runs before each new travel listener is attached and from stopObserver.
        if (dataTravel != null && eventtravel != null)
            dataTravel.removeEventListener(eventtravel);
    }


    // Falls back to the REST API when the realtime listener fails; reason only tells why, the
    // requests carry the observed user's id.
    private void onSocketError(boolean isUser, String reason, String travelId) {
        // A toast is shown on every failure, including each failing single read.
        MobUtils.showToast(TipoUberClienteApplication.getAppContext(), "Conexão lenta");
        // This observer is the listener, so fallback responses come back to onResponseReceived.
        // SocketFallBack does nothing when no Parse user is logged in.
        if (isUser)
            SocketFallBack.getUserById(userId, this);
        else
            SocketFallBack.getTravelById(currentTravelId, userId, this);
    }

    /**
     * functionName matches the tags set in SocketFallBack, and other names are ignored. A failed
     * cast is caught and a null result dropped (it would ask again), leaving the current state as
     * it was.
     */
    @Override
    public void onResponseReceived(Object object, String functionName, int page) {
        try {
            // A null functionName throws inside the switch and is caught below.
            switch (functionName) {
                case "getMe":
                    UserProfileResult userProfileResult = (UserProfileResult) object;
                    if (userProfileResult.getResult() != null)
                        sendUserUpdate(userProfileResult.getResult());
                    break;
                case "getTravel":
                    TravelResult travelResult = (TravelResult) object;
                    if (travelResult.getResult() != null)
                        sendTravelUpdate(travelResult.getResult());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Failed fallback requests end here without another request, so currentUser and currentTravel
     * keep their last values.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {

    }
}
