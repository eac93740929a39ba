/*
 * Shows the device call log for the last seven days as a paged list with two tabs, all calls and
 * missed calls only. From the list the user can place a call, delete one number's calls or the
 * whole log, and open a details screen. getCallLogList and getMissedCallLogList read pages from
 * the call log provider, build CallLogModel objects the same way model does, and resume from the
 * cursor positions kept in starter and starterMissed. A scroll listener asks for another page
 * whenever the last visible row is within ten of the end. recyclerViewData is the list the adapter
 * shows, and tab switches, the edit toggle, clearing and deleting all refill it before the adapter
 * is told. The all-calls list is seeded from MainActivity's static list and position when that
 * list is not empty, and the missed list is cached in a MissedViewModel scoped to the activity.
 */
package com.ellaria.dial;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.dial.adapter.CallLogAdapter;
import com.ellaria.dial.models.CallLogModel;
import com.ellaria.dial.services.IndexViewModel;
import com.ellaria.dial.services.MissedViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The fragment is its own adapter listener for taps, row-button clicks and long clicks, so it is
 * passed three times to CallLogAdapter. Edit mode changes how the row callbacks behave. A tap
 * places a call only outside edit mode. The row button deletes a number's calls in edit mode and
 * opens the details screen otherwise.
 */
public class RecentsFragment extends Fragment implements CallLogAdapter.OnItemClickListener, CallLogAdapter.OnDeleteClickListener, CallLogAdapter.OnItemLongClickListener {
    TextView tabAll, tabMissed, edit_log, clear_log;
    /**
     * Created in makeCall only when no default SIM is set and the number's preferred SIM has to be
     * looked up.
     */
    DatabaseHelper databaseHelper;
    LinearLayout tabAllHolder, tabMissedHolder;
    RecyclerView callLogRecyclerView;
    LinearLayoutManager linearLayoutManager;
    /**
     * First page of all calls, either loaded here or taken from MainActivity. clear_log replaces
     * it.
     */
    List<CallLogModel> callLogList;
    /**
     * Missed entries shown on the missed tab. They come from the activity-scoped view model, so
     * the same list object outlives this fragment and is filtered in place on delete.
     */
    List<CallLogModel> missedCallList;
    /**
     * The single list held by the adapter. Most paths clear and refill it in place rather than
     * replacing it, so the adapter keeps pointing at the same object.
     */
    List<CallLogModel> recyclerViewData;
    RecyclerView.OnScrollListener scrollListener;
    CallLogAdapter callLogAdapter;
    CallLogModel newCallLog;
    MissedViewModel viewModelMissed;
    IndexViewModel indexViewModel;
    /**
     * Entry count for a first page or a refill. It equals PAGE_SIZE, which the scroll listener
     * uses for later pages.
     */
    int loadTill = 15;
    String today, yesterday;
    /**
     * Chooses which loader the scroll listener and the edit toggle use, and which rows clear_log
     * deletes.
     */
    boolean isMissedTabActive = false;
    private static final int PAGE_SIZE = 15;
    /**
     * 1 is the all tab and 2 is the missed tab. selectTab uses the difference to choose the slide
     * direction, and the tab handlers ignore a click on the tab already selected.
     */
    private int selectedTabNumber = 1;
    boolean isEditActive = false;
    SharedPreferences preferences;
    /**
     * Copied into each CallLogModel built here, together with the edit flag.
     */
    boolean isDay = true;
    /**
     * Computed in int arithmetic as 86,400,000, which is below the int limit, then widened. The
     * seven-day window 7 * MILLIS_IN_A_DAY is multiplied as long: 604,800,000 ms.
     */
    public static final long MILLIS_IN_A_DAY = 1000 * 60 * 60 * 24; // milliseconds in a day
    /**
     * Written on each scroll event. Of these, only totalItems feeds the paging check.
     */
    int scrolledOutItems, currentItems, totalItems;
    /**
     * Parsed from the "sim" preference in makeCall and used as an index into the call-capable
     * accounts.
     */
    Integer defaultSim;
    /**
     * starter and starterMissed hold cursor positions within the 7-day query, one for each tab.
     * storeStarter belongs with the missed list cached in the activity's view model, which outlives
     * this fragment, so it is static like that cache's lifetime requires.
     */
    int starter = 0;
    static int storeStarter = 0;
    int starterMissed = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both view models come from the activity's provider, so they are shared across the
        // activity and survive the recreation of this fragment's view.
        super.onCreate(savedInstanceState);
        viewModelMissed = new ViewModelProvider(requireActivity()).get(MissedViewModel.class);
        indexViewModel = new ViewModelProvider(requireActivity()).get(IndexViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recents, container, false);

        tabAll = view.findViewById(R.id.tab_all);
        tabAllHolder = view.findViewById(R.id.tab_all_holder);
        tabMissed = view.findViewById(R.id.tab_missed);
        tabMissedHolder = view.findViewById(R.id.tab_missed_holder);
        callLogRecyclerView = view.findViewById(R.id.recents_view);
        linearLayoutManager = new LinearLayoutManager(getContext());
        edit_log = view.findViewById(R.id.edit_log);
        clear_log = view.findViewById(R.id.clear_log);
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Masking uiMode keeps only the night bits. An undefined night mode is treated like night,
        // so models get isDay false.
        int nightModeFlags = requireContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                isDay = false;
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                isDay = true;
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                isDay = false;
                break;
        }

        // today and yesterday are fixed when the view is created, and formatCallDate compares
        // each call date against them. yesterday is now minus 24 hours, in the same dd/MM/yyyy
        // form.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        today = sdf.format(Calendar.getInstance().getTime());
        Date now = new Date();
        long dateMillis = now.getTime() - MILLIS_IN_A_DAY;
        Date date = new Date(dateMillis);
        yesterday = sdf.format(date);

        // With no list in MainActivity, the first page is read here from starter 0. Otherwise the
        // activity's list is reused, and paging continues from the cursor position
        // MainActivity.start so the rows it already holds are not read again.
        if (MainActivity.callLogList.isEmpty()) {
            callLogList = getCallLogList(loadTill);
        } else {
            callLogList = MainActivity.callLogList;
            starter = MainActivity.start;
        }

        // The 10 ms timer runs onFinish on the main thread shortly after view creation, so the
        // missed list is filled in a later step rather than during onCreateView.
        new CountDownTimer(10, 10) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // A cached list is reused without reading the provider. starterMissed is then left
                // at 0 here, and the missed tab handler sets it from storeStarter.
                if (viewModelMissed.getCallLogs() != null) {
                    missedCallList = viewModelMissed.getCallLogs();
                } else {
                    missedCallList = getMissedCallLogList(loadTill);
                    viewModelMissed.setCallLogs(missedCallList);
                    // Records where the first missed page ended, so that later openings of the
                    // missed tab resume paging after the cached entries.
                    storeStarter = starterMissed;
                }

            }
        }.start();

        // A copy, so that clearing and refilling for a tab switch never touches callLogList or
        // MainActivity's list.
        recyclerViewData = new ArrayList<>();
        recyclerViewData.addAll(callLogList);
        callLogAdapter = new CallLogAdapter(recyclerViewData, this, this, this);
        callLogRecyclerView.setAdapter(callLogAdapter);
        callLogRecyclerView.setLayoutManager(linearLayoutManager);

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // getChildCount is the number of attached rows, and getItemCount is the adapter's
                // total.
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                scrolledOutItems = linearLayoutManager.findFirstVisibleItemPosition();

                // Check if the user has reached the end of the list
                if (linearLayoutManager.findLastVisibleItemPosition() >= totalItems - 10) {
                    // Load more data and insert into RecyclerView
                    if (!isMissedTabActive) {
                        // Each call reads onward from starter, so repeated scroll events near the
                        // end keep fetching further rows. Example: with 30 items, a last visible
                        // position of 20 or more triggers a load. An empty page means the
                        // seven-day window is used up, and nothing is inserted.
                        List<CallLogModel> newItems = getCallLogList(PAGE_SIZE);
                        if (!newItems.isEmpty()) {
                            // The range starts at the old size and spans the added count. For
                            // example, growing from 15 to 30 entries gives
                            // notifyItemRangeInserted(15, 15).
                            int startPosition = recyclerViewData.size();
                            recyclerViewData.addAll(newItems);
                            int endPosition = recyclerViewData.size();
                            callLogAdapter.notifyItemRangeInserted(startPosition, endPosition - startPosition);
                        }
                    } else {
                        List<CallLogModel> newItems = getMissedCallLogList(PAGE_SIZE);
                        if (!newItems.isEmpty()) {
                            int startPosition = recyclerViewData.size();
                            recyclerViewData.addAll(newItems);
                            int endPosition = recyclerViewData.size();
                            callLogAdapter.notifyItemRangeInserted(startPosition, endPosition - startPosition);

                        }
                    }
                    // Each attached row's info icon is set to the minus icon in edit mode or the
                    // info icon otherwise.
                    for (int i = 0; i < callLogRecyclerView.getChildCount(); i++) {
                        View view = callLogRecyclerView.getChildAt(i);
                        RecyclerView.ViewHolder holder = callLogRecyclerView.getChildViewHolder(view);
                        ImageView img = holder.itemView.findViewById(R.id.log_info);
                        if (isEditActive)
                            img.setImageResource(R.drawable.minus);
                        else
                            img.setImageResource(R.drawable.ic_info);
                    }
                }
            }
        };
        callLogRecyclerView.addOnScrollListener(scrollListener);

        // The list first slides 170 px right over 100 ms. After 100 ms the data is rebuilt and the
        // list slides back over 200 ms. On the all tab, paging restarts from row 0, so the new
        // models are built with the new isEditActive value. On the missed tab, the cached list is
        // shown again and paging resumes from storeStarter.
        edit_log.setOnClickListener(v -> {
            if (isEditActive) {
                edit_log.setText("Edit");
                clear_log.setVisibility(View.GONE);
            } else {
                edit_log.setText("Done");
                clear_log.setVisibility(View.VISIBLE);
            }
            isEditActive = !isEditActive;
            // The list is about to be rebuilt from its first entry, so the view returns to the top
            // first.
            linearLayoutManager.scrollToPosition(0);
            ObjectAnimator move = ObjectAnimator.ofFloat(callLogRecyclerView, "translationX", 170f);
            move.setDuration(100);
            move.start();
            new CountDownTimer(100, 100) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (!isMissedTabActive) {
                        recyclerViewData.clear();
                        starter = 0;
                        recyclerViewData.addAll(getCallLogList(loadTill));
                    } else {
                        recyclerViewData.clear();
                        recyclerViewData.addAll(missedCallList);
                        starterMissed = storeStarter;
                    }
                    callLogAdapter.notifyDataSetChanged();
                    for (int i = 0; i < callLogRecyclerView.getChildCount(); i++) {
                        View view = callLogRecyclerView.getChildAt(i);
                        RecyclerView.ViewHolder holder = callLogRecyclerView.getChildViewHolder(view);
                        ImageView img = holder.itemView.findViewById(R.id.log_info);
                        if (isEditActive)
                            img.setImageResource(R.drawable.minus);
                        else
                            img.setImageResource(R.drawable.ic_info);
                    }
                    ObjectAnimator move = ObjectAnimator.ofFloat(callLogRecyclerView, "translationX", 0f);
                    move.setDuration(200);
                    move.start();
                }
            }.start();

        });

        // Asks for confirmation, naming the active tab in the message. Cancelling does nothing.
        clear_log.setOnClickListener(v -> {
            String tabName;
            if (isMissedTabActive)
                tabName = "Missed Call Logs";
            else
                tabName = "Call Logs";

            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle("Sure?");
            builder.setMessage("All " + tabName + " will be deleted. Are you sure you want to do it?");

            builder.setPositiveButton("YES", (dialog, which) -> {
                if (isMissedTabActive) {
                    // Only rows whose TYPE is the missed type are deleted, so the all tab keeps
                    // its other calls.
                    requireContext().getContentResolver().delete(
                            CallLog.Calls.CONTENT_URI,
                            CallLog.Calls.TYPE + " = ?",
                            new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE)}
                    );

                } else {
                    requireContext().getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
                }
                // Both lists are read again from the first row. Every missed call is gone now, on
                // either tab, so the missed tab shows an empty list.
                starter = 0;
                callLogList = getCallLogList(loadTill);
                // MainActivity's list is refreshed because the all-tab handler refills from it,
                // and it would otherwise bring back deleted rows.
                MainActivity.callLogList = MainActivity.getCallLogList(requireContext());
                missedCallList.clear();
                recyclerViewData.clear();
                recyclerViewData.addAll(isMissedTabActive ? missedCallList : callLogList);
                // A new adapter is bound rather than notifying the old one, so the list view
                // rebinds every row.
                callLogAdapter = new CallLogAdapter(recyclerViewData, this, this, this);
                callLogRecyclerView.setAdapter(callLogAdapter);
                callLogRecyclerView.setLayoutManager(linearLayoutManager);
            });
            builder.setNegativeButton("NO", (dialog, id) -> {
            });

            AlertDialog dialog = builder.create();
            // The buttons are styled in the show listener because the dialog's buttons can be
            // fetched only once it is shown.
            dialog.setOnShowListener(dialogInterface -> {
                Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button dontButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                dontButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.purple_500));
                okButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.red));
            });
            dialog.show();
            // The window background is set after show(), once the dialog's window is in use.
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);

        });

        // Acts only when the all tab is not already selected. The list fades out over 200 ms and
        // edit mode is left. After 250 ms the list is refilled from MainActivity and fades back in
        // over 300 ms. The executor only posts the work back to the main-thread handler, so the
        // list and adapter are changed on the main thread.
        tabAll.setOnClickListener(v -> {
            // Set before the selected check, so a click on the tab already selected still marks
            // the missed tab inactive.
            isMissedTabActive = false;
            if (selectedTabNumber != 1) {
                selectTab(1);
                ObjectAnimator animation = ObjectAnimator.ofFloat(callLogRecyclerView, "alpha", 1f, 0f);
                animation.setDuration(200);
                animation.start();
                if (isEditActive) {
                    edit_log.setText("Edit");
                    clear_log.setVisibility(View.GONE);
                    isEditActive = false;
                }
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.execute(() -> handler.post(() -> {
                        // Paging resumes from MainActivity's position, matching the list it
                        // supplies.
                        starter = MainActivity.start;
                        recyclerViewData.clear();
                        recyclerViewData.addAll(MainActivity.callLogList);
                        callLogAdapter.notifyDataSetChanged();
                        // Removing the listener before adding it keeps a single registration,
                        // because addOnScrollListener would otherwise add the same listener twice.
                        callLogRecyclerView.removeOnScrollListener(scrollListener);
                        callLogRecyclerView.addOnScrollListener(scrollListener);
                        callLogRecyclerView.scrollToPosition(0);
                        ObjectAnimator animation1 = ObjectAnimator.ofFloat(callLogRecyclerView, "alpha", 0f, 1f);
                        animation1.setDuration(300);
                        animation1.start();
                    }));
                    executorService.shutdown();
                }, 250);
            }
        });

        // Mirrors the all-tab handler, with a 200 ms delay, and shows the cached missed list.
        tabMissed.setOnClickListener(v -> {
            isMissedTabActive = true;

            if (selectedTabNumber != 2) {
                selectTab(2);
                ObjectAnimator animation = ObjectAnimator.ofFloat(callLogRecyclerView, "alpha", 1f, 0f);
                animation.setDuration(200);
                animation.start();
                if (isEditActive) {
                    edit_log.setText("Edit");
                    clear_log.setVisibility(View.GONE);
                    isEditActive = false;
                }
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.execute(() -> handler.post(() -> {
                        recyclerViewData.clear();
                        recyclerViewData.addAll(missedCallList);
                        // Paging resumes right after the cached missed entries, at the position
                        // recorded when they were first loaded.
                        starterMissed = storeStarter;
                        callLogAdapter.notifyDataSetChanged();
                        callLogRecyclerView.removeOnScrollListener(scrollListener);
                        callLogRecyclerView.addOnScrollListener(scrollListener);
                        callLogRecyclerView.scrollToPosition(0);
                        ObjectAnimator animation1 = ObjectAnimator.ofFloat(callLogRecyclerView, "alpha", 0f, 1f);
                        animation1.setDuration(300);
                        animation1.start();
                    }));
                    executorService.shutdown();
                }, 200);

            }
        });

        return view;
    }

    /**
     * The slide animation runs on the holder being left. Backgrounds are swapped only when the
     * animation ends. selectedTabNumber is updated at once, before the animation finishes.
     */
    private void selectTab(int tabNumber) {
        LinearLayout selectedHolder;
        LinearLayout unselectedHolder;
        // pick the holder that becomes selected and the one that loses selection
        if (tabNumber == 1) {
            selectedHolder = tabAllHolder;
            unselectedHolder = tabMissedHolder;
        } else {
            selectedHolder = tabMissedHolder;
            unselectedHolder = tabAllHolder;
        }

        // Positive when moving right. With a holder width of 300, going from 1 to 2 gives +300 and
        // going from 2 to 1 gives -300. The width is that of the holder being selected.
        int distanceToSlide = (tabNumber - selectedTabNumber) * selectedHolder.getWidth();
        TranslateAnimation animate = new TranslateAnimation(0, distanceToSlide, 0, 0);
        animate.setDuration(200);

        // selectedTabNumber still holds the tab being left at this point, because it is reassigned
        // only at the end of the method.
        if (selectedTabNumber == 1)
            tabAllHolder.startAnimation(animate);
        else if (selectedTabNumber == 2) {
            tabMissedHolder.startAnimation(animate);
        }

        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                selectedHolder.setBackgroundResource(R.drawable.shape_tab_selected);
                unselectedHolder.setBackgroundResource(R.drawable.shape_tab_un_selected);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        selectedTabNumber = tabNumber;
    }

    /**
     * Looks up the number through the contacts phone-lookup filter URI and returns the first
     * match's display name. It returns an empty string when the cursor is null or has no rows. The
     * cursor is closed on both paths.
     */
    private String getContactNameFromNumber(String number) {
        // create a content resolver instance
        ContentResolver contentResolver = requireActivity().getContentResolver();
        // create a URI for the contacts content provider
        Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        // create a projection to include only the contact name column
        String[] projection = {ContactsContract.PhoneLookup.DISPLAY_NAME};
        // create a cursor to query the contact name
        Cursor cursor = contentResolver.query(contactUri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            cursor.close();
            return name;
        }
        if (cursor != null) cursor.close();
        return "";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @SuppressLint("Range")
    private List<CallLogModel> getMissedCallLogList(int loadLimit) {
        List<CallLogModel> page = new ArrayList<>();
        int count = 0;
        String number;
        String name;
        String dateString;
        CallLogModel callLogModel;
        if (getContext() != null) {
            ContentResolver cr = requireContext().getContentResolver();
            // The query returns every call type in the window and missed calls are filtered here,
            // so one page may scan many rows to collect loadLimit missed entries. Without an
            // attached context an empty list is returned.
            String selection = CallLog.Calls.DATE + " > " + (System.currentTimeMillis() - 7 * MILLIS_IN_A_DAY);
            String sortOrder = CallLog.Calls.DATE + " DESC";

            Cursor cur = cr.query(CallLog.Calls.CONTENT_URI, null, selection, null, sortOrder);
            if (cur != null && cur.getCount() > 0) {
                int numberCol = cur.getColumnIndex(CallLog.Calls.NUMBER);
                int typeCol = cur.getColumnIndex(CallLog.Calls.TYPE);
                int dateCol = cur.getColumnIndex(CallLog.Calls.DATE);
                int nameCol = cur.getColumnIndex(CallLog.Calls.CACHED_NAME);
                int idCol = cur.getColumnIndex(CallLog.Calls._ID);

                // Puts the cursor on the last row already read. The loop's moveToNext therefore
                // starts one row after it.
                cur.moveToPosition(starterMissed);

                // Only the first page reads row 0, through model(), because the loop always starts
                // after the current position.
                if (starterMissed == 0) {
                    callLogModel = model(cur);
                    if (callLogModel.getCallType().equals("Missed")) {
                        page.add(callLogModel);
                        count++;
                    }
                }

                while (cur.moveToNext()) {
                    number = cur.getString(numberCol);
                    long id = cur.getLong(idCol);

                    name = cur.getString(nameCol);
                    String type = cur.getString(typeCol);
                    dateString = cur.getString(dateCol);
                    Date callDate = new Date(Long.parseLong(dateString));

                    String dir;
                    // TYPE is read as a string and parsed, and DATE is parsed as epoch
                    // milliseconds. Codes not listed become "Unknown".
                    int dirCode = Integer.parseInt(type);
                    switch (dirCode) {
                        case CallLog.Calls.OUTGOING_TYPE:
                            dir = "Outgoing";
                            break;
                        case CallLog.Calls.INCOMING_TYPE:
                            dir = "Incoming";
                            break;
                        case CallLog.Calls.MISSED_TYPE:
                            dir = "Missed";
                            break;
                        case CallLog.Calls.REJECTED_TYPE:
                            dir = "Rejected";
                            break;
                        case CallLog.Calls.BLOCKED_TYPE:
                            dir = "Blocked";
                            break;
                        case 8:
                            dir = "Wifi Call";
                            break;
                        default:
                            dir = "Unknown";
                    }

                    String finalName;
                    if (name == null) {
                        finalName = "";
                    } else
                        finalName = name;
                    // The text shown is the cached name if there is one, then a name from the
                    // contacts lookup, then the raw number. When the lookup finds a name, the
                    // contacts provider is queried twice.
                    StringBuilder sb = new StringBuilder(number);
                    if (!finalName.equals("")) {
                        sb.replace(0, number.length(), finalName);
                    } else {
                        if (!getContactNameFromNumber(number).isEmpty())
                            sb.replace(0, number.length(), getContactNameFromNumber(number));
                    }

                    String displayName = sb.toString();
                    if (dir.equals("Missed")) {
                        // Only missed rows become entries. Every row, missed or not, still
                        // advances starterMissed.
                        callLogModel = new CallLogModel(displayName, displayName, dir, formatCallDate(callDate), number, id, isEditActive, isDay);
                        page.add(callLogModel);
                        count++;
                    }
                    // Updated on each row, so a break at loadLimit leaves the position on the last
                    // row used.
                    starterMissed = cur.getPosition();
                    if (count >= loadLimit)
                        break;
                }
                // Once the rows run out this is the row count, so a single row read by model()
                // is not read again.
                starterMissed = cur.getPosition();

                cur.close();
            }
        }
        return page;
    }

    @SuppressLint("Range")
    private CallLogModel model(Cursor cur) {
        String number;
        String name;
        String dateString;
        cur.moveToFirst();
        int numberCol = cur.getColumnIndex(CallLog.Calls.NUMBER);
        int typeCol = cur.getColumnIndex(CallLog.Calls.TYPE);
        int dateCol = cur.getColumnIndex(CallLog.Calls.DATE);
        int nameCol = cur.getColumnIndex(CallLog.Calls.CACHED_NAME);
        int idCol = cur.getColumnIndex(CallLog.Calls._ID);


        number = cur.getString(numberCol);
        long id = cur.getLong(idCol);

        name = cur.getString(nameCol);
        String type = cur.getString(typeCol);
        dateString = cur.getString(dateCol);
        Date callDate = new Date(Long.parseLong(dateString));

        String dir;
        int dirCode = Integer.parseInt(type);
        switch (dirCode) {
            case CallLog.Calls.OUTGOING_TYPE:
                dir = "Outgoing";
                break;
            case CallLog.Calls.INCOMING_TYPE:
                dir = "Incoming";
                break;
            case CallLog.Calls.MISSED_TYPE:
                dir = "Missed";
                break;
            case CallLog.Calls.REJECTED_TYPE:
                dir = "Rejected";
                break;
            case CallLog.Calls.BLOCKED_TYPE:
                dir = "Blocked";
                break;
            case 8:
                dir = "Wifi Call";
                break;
            default:
                dir = "Unknown";
        }

        String finalName;
        if (name == null) {
            finalName = "";
        } else
            finalName = name;
        // Uses the same name choice as the loaders: cached name, then a contacts match, then the
        // number.
        StringBuilder sb = new StringBuilder(number);
        if (!finalName.equals("")) {
            sb.replace(0, number.length(), finalName);
        } else {
            if (!getContactNameFromNumber(number).isEmpty())
                sb.replace(0, number.length(), getContactNameFromNumber(number));
        }

        String displayName = sb.toString();

        return new CallLogModel(displayName, displayName, dir, formatCallDate(callDate), number, id, isEditActive, isDay);
    }

    @SuppressLint("Range")
    private List<CallLogModel> getCallLogList(int loadLimit) {
        List<CallLogModel> page = new ArrayList<>();
        int count = 0;
        CallLogModel callLogModel;
        String number;
        String name;
        String dateString;

        ContentResolver cr = requireContext().getContentResolver();
        String selection = CallLog.Calls.DATE + " > " + (System.currentTimeMillis() - 7 * MILLIS_IN_A_DAY);
        String sortOrder = CallLog.Calls.DATE + " DESC";
        Cursor cur = cr.query(CallLog.Calls.CONTENT_URI, null, selection, null, sortOrder);
        if (cur != null && cur.getCount() > 0) {
            int numberCol = cur.getColumnIndex(CallLog.Calls.NUMBER);
            int typeCol = cur.getColumnIndex(CallLog.Calls.TYPE);
            int dateCol = cur.getColumnIndex(CallLog.Calls.DATE);
            int nameCol = cur.getColumnIndex(CallLog.Calls.CACHED_NAME);
            int idCol = cur.getColumnIndex(CallLog.Calls._ID);

            CallLogModel ref;
            // The grouping state starts empty on every call. A run that spans a page boundary
            // therefore starts a new entry at the top of the next page.
            String prev = "";
            String prevCallType = "";
            int sameCount = 1;
            // Puts the cursor on the last row already read, so the loop continues after it.
            cur.moveToPosition(starter);

            // Row 0 is read only on the first page, and it also seeds the grouping state.
            if (starter == 0) {
                ref = model(cur);
                page.add(ref);
                prev = ref.getPhoneNumber();
                prevCallType = ref.getCallType();
                count++;
            }

            while (cur.moveToNext()) {
                number = cur.getString(numberCol);
                long id = cur.getLong(idCol);
                name = cur.getString(nameCol);
                String type = cur.getString(typeCol);
                dateString = cur.getString(dateCol);
                Date callDate = new Date(Long.parseLong(dateString));

                String dir;
                int dirCode = Integer.parseInt(type);
                switch (dirCode) {
                    case CallLog.Calls.OUTGOING_TYPE:
                        dir = "Outgoing";
                        break;
                    case CallLog.Calls.INCOMING_TYPE:
                        dir = "Incoming";
                        break;
                    case CallLog.Calls.MISSED_TYPE:
                        dir = "Missed";
                        break;
                    case CallLog.Calls.REJECTED_TYPE:
                        dir = "Rejected";
                        break;
                    case CallLog.Calls.BLOCKED_TYPE:
                        dir = "Blocked";
                        break;
                    case 8:
                        dir = "Wifi Call";
                        break;
                    default:
                        dir = "Unknown";
                }

                String finalName;
                if (name == null) {
                    finalName = "";
                } else
                    finalName = name;
                StringBuilder sb = new StringBuilder(number);
                if (!finalName.equals("")) {
                    sb.replace(0, number.length(), finalName);
                } else {
                    if (!getContactNameFromNumber(number).isEmpty())
                        sb.replace(0, number.length(), getContactNameFromNumber(number));
                }

                String displayName = sb.toString();

                // Example: rows of outgoing, outgoing, outgoing to one number, then an incoming
                // call from another, give two entries. The first entry's text is rewritten to
                // "(2)" and then to "(3)", and count ends at 2.
                callLogModel = new CallLogModel(displayName, displayName, dir, formatCallDate(callDate), number, id, isEditActive, isDay);
                // consecutive non-missed calls of the same number and type are grouped into one entry with a counter
                if (Objects.equals(callLogModel.getPhoneNumber(), prev) && !callLogModel.getCallType().equals("Missed")) {
                    // Only a run of identical number and type collapses. The entry shown gets the
                    // run length appended, e.g. three outgoing calls in a row to one number become
                    // one entry "name (3)". count does not grow here, so loadLimit counts list
                    // entries, not cursor rows.
                    if (Objects.equals(callLogModel.getCallType(), prevCallType)) {
                        sameCount++;
                        if (!page.isEmpty()) {
                            int lastIndex = page.size() - 1;
                            // The counter is attached to the current row's display text and
                            // overwrites the previous counter each time.
                            page.get(lastIndex).setPhoneNumber(displayName + " (" + sameCount + ")");
                        }
                    } else {
                        // The same number with a different type starts a new entry and a new run.
                        prevCallType = callLogModel.getCallType();
                        prev = callLogModel.getPhoneNumber();
                        sameCount = 1;
                        page.add(callLogModel);
                        count++;
                    }
                } else {
                    prevCallType = callLogModel.getCallType();
                    prev = callLogModel.getPhoneNumber();
                    sameCount = 1;
                    page.add(callLogModel);
                    count++;
                }
                // Updated on each row, including collapsed rows, so the next page never shows them
                // again.
                starter = cur.getPosition();
                if (count >= loadLimit)
                    break;
            }
            // Once the rows run out this is the row count, so a single row read by model() is
            // not read again.
            starter = cur.getPosition();
            cur.close();
        }
        return page;
    }

    /**
     * Compares the call's dd/MM/yyyy text with the today and yesterday strings fixed at view
     * creation. Today's calls show a 12-hour time such as 02:05 PM, yesterday's calls show
     * "Yesterday", and older calls show the weekday name such as "Monday".
     */
    private String formatCallDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String todayCheck = sdf.format(date);

        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.US);

        String result;
        if (todayCheck.equals(today)) {
            result = timeFormat.format(date);
        } else if (todayCheck.equals(yesterday)) {
            result = "Yesterday";
        } else {
            result = weekdayFormat.format(date);
        }

        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        newCallLog = null;
        selectedTabNumber = 1;
        isMissedTabActive = false;
        isEditActive = false;
    }

    @Override
    public void onItemClick(String number) {
        if (!isEditActive)
            makeCall(number);
    }

    @SuppressLint("Range")
    private void makeCall(String number) {
        TelecomManager telecomManager = (TelecomManager) requireContext().getSystemService(Context.TELECOM_SERVICE);
        Uri uri = Uri.fromParts("tel", number, null);
        Bundle extras = new Bundle();
        extras.putBoolean(TelecomManager.EXTRA_START_CALL_WITH_SPEAKERPHONE, false);
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
            if (phoneAccountHandleList.size() >= 2) {
                // Labels are filled in handle order, so the dialog's index "which" picks the
                // matching handle.
                CharSequence[] accountLabels = new CharSequence[phoneAccountHandleList.size()];
                for (int i = 0; i < phoneAccountHandleList.size(); i++) {
                    PhoneAccount phoneAccount = telecomManager.getPhoneAccount(phoneAccountHandleList.get(i));
                    accountLabels[i] = phoneAccount.getLabel();
                }
                // When the preference is missing, the default is the account count. With two
                // accounts, for example, the missing value becomes 2, which means no default. A
                // stored 0 or 1 selects that account directly.
                defaultSim = Integer.parseInt(preferences.getString("sim", String.valueOf(phoneAccountHandleList.size())));
                // a stored value equal to the account count means no default SIM was chosen
                if (defaultSim == phoneAccountHandleList.size()) {
                    databaseHelper = new DatabaseHelper(requireContext());
                    Cursor prefSim = databaseHelper.getPreferredSim(number);
                    if (!prefSim.moveToFirst()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                        builder.setTitle("Select SIM card");
                        View dialogView = getLayoutInflater().inflate(R.layout.select_sim_dialog, null);
                        builder.setView(dialogView);
                        CheckBox rememberCheckBox = dialogView.findViewById(R.id.set_default_sim);
                        builder.setItems(accountLabels, (dialog, which) -> {
                            PhoneAccountHandle selectedAccountHandle = phoneAccountHandleList.get(which);
                            extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, selectedAccountHandle);
                            // When the box is ticked, the chosen index is saved for this number,
                            // so the next call to it skips the dialog.
                            if (rememberCheckBox.isChecked()) {
                                databaseHelper.insertRemSim(number, which);
                                Toast.makeText(requireContext(), "Saved", Toast.LENGTH_SHORT).show();
                            }
                            telecomManager.placeCall(uri, extras);
                        });
                        Dialog simDialog = builder.create();
                        simDialog.show();
                        simDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
                    } else {
                        // The stored index is applied to the account list as it is now.
                        PhoneAccountHandle selectedAccountHandle = phoneAccountHandleList.get(prefSim.getInt(prefSim.getColumnIndex("sim")));
                        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, selectedAccountHandle);
                        telecomManager.placeCall(uri, extras);
                    }
                } else {
                    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandleList.get(defaultSim));
                    telecomManager.placeCall(uri, extras);
                }
            } else {
                telecomManager.placeCall(uri, extras);
            }
        }
    }

    @Override
    public void onDeleteClick(String callId, String number, int position) {
        if (isEditActive) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle("Alert!");
            builder.setMessage("All Call Logs related to this number will be deleted.");

            builder.setNegativeButton("Cancel", (dialog, which) -> {
                // Do nothing
            });

            builder.setPositiveButton("Delete", (dialog, which) -> {
                // callsOfNumberUpTo runs before the delete because it counts the number's rows
                // that still exist in the provider.
                Uri callLogUri = Uri.parse("content://call_log/calls");
                ContentResolver contentResolver = requireActivity().getContentResolver();
                // The number's rows up to each paging position are deleted, so the positions move
                // back by their count and the next page skips nothing.
                starter -= callsOfNumberUpTo(starter, number);
                starterMissed -= callsOfNumberUpTo(starterMissed, number);
                storeStarter -= callsOfNumberUpTo(storeStarter, number);
                // Deletes every row with this exact number, including rows outside the seven-day
                // window.
                contentResolver.delete(callLogUri, "number=?", new String[]{number});
                // The cached missed list is filtered in place, so the missed tab does not show the
                // deleted number again.
                missedCallList.removeIf(model -> model.getNum().equals(number));

                List<Integer> indicesToRemove = new ArrayList<>();
                for (int i = 0; i < recyclerViewData.size(); i++) {
                    if (recyclerViewData.get(i).getNum().equals(number)) {
                        indicesToRemove.add(i);
                    }
                }
                // Indices are removed from the highest down, so earlier removals do not shift
                // later ones. For example, [1, 4] removes 4 and then 1. Each index is unboxed to
                // int, so remove(int) is called and not remove(Object).
                indicesToRemove.sort(Collections.reverseOrder());
                for (int index : indicesToRemove) {
                    recyclerViewData.remove(index);
                }
                // The scroll listener is detached while the adapter is notified and MainActivity's
                // list is reloaded, then re-added.
                callLogRecyclerView.removeOnScrollListener(scrollListener);
                callLogAdapter.notifyDataSetChanged();
                isEditActive = false;
                MainActivity.callLogList = MainActivity.getCallLogList(requireContext());
                isEditActive = true;
                callLogRecyclerView.addOnScrollListener(scrollListener);
                // The view returns to the top after the rows are removed.
                linearLayoutManager.scrollToPosition(0);
            });

            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(dialogInterface -> {
                Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button dontButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                okButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.purple_500));
                dontButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.red));
            });

            dialog.show();
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);

        } else {
            // A display name containing a letter is treated as a contact name and resolved to a
            // contact id by an exact name match. Otherwise the text, usually a number, is passed
            // as is with IS_ID false.
            String displayName = recyclerViewData.get(position).getName();
            if (displayName.matches(".*[a-zA-Z].*")) {
                Intent intent = new Intent(requireContext(), DetailsActivity.class);
                intent.putExtra("PREV_SCREEN", "Recents");
                intent.putExtra("IS_ID", true);
                intent.putExtra("GET_CONTACT_ID", getContactIdFromDisplayName(requireContext(), displayName));
                startActivity(intent);
                requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            } else {
                Intent intent = new Intent(requireContext(), DetailsActivity.class);
                intent.putExtra("PREV_SCREEN", "Recents");
                intent.putExtra("IS_ID", false);
                intent.putExtra("GET_CONTACT_ID", displayName);
                startActivity(intent);
                requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }

        }
    }

    /**
     * How many rows of the 7-day query, up to this cursor position, are calls of the number.
     */
    private int callsOfNumberUpTo(int position, String number) {
        String[] since = {String.valueOf(System.currentTimeMillis() - 7 * MILLIS_IN_A_DAY)};
        Cursor cur = requireContext().getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.NUMBER}, CallLog.Calls.DATE + " > ?", since, CallLog.Calls.DATE + " DESC");
        int count = 0;
        // The loop stops at the first row past position, so rows 0 through position count. For
        // example, position 3 checks four rows. When the position equals the row count because the
        // cursor was used up, all rows are checked.
        while (cur.moveToNext() && cur.getPosition() <= position) {
            if (number.equals(cur.getString(0))) count++;
        }
        cur.close();
        return count;
    }

    @SuppressLint("Range")
    public String getContactIdFromDisplayName(Context context, String displayName) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            String selection = ContactsContract.Contacts.DISPLAY_NAME + " = ?";
            String[] selectionArgs = {displayName};
            cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onItemLongClick(View v, int pos) {
        CallLogModel callLogModel = recyclerViewData.get(pos);
        // When the check fails, the long click shows nothing.
        if (Objects.equals(callLogModel.getPhoneNumber(), callLogModel.getNum())) {
            PopupMenu popupMenu = new PopupMenu(requireContext(), v);
            popupMenu.inflate(R.menu.details_menu);
            popupMenu.getMenu().add(Menu.NONE, 19, Menu.NONE, "Add to Contacts").setOnMenuItemClickListener(item -> {
                String phoneNumber = callLogModel.getNum();
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
                startActivity(intent);
                return true;
            });
            popupMenu.show();
        }
    }
}
