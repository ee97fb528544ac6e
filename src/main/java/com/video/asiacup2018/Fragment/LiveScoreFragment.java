/*
 * Shows one match's detail screen: it fetches a MatchDetail for the path given in the fragment
 * arguments, then fills a fixed score header and a RecyclerView whose rows are built into
 * objectList. Data flows from fetchLiveScore through AndroidNetworking into JsonParser.onResponse,
 * which stores the result in matchDetail, clears objectList and calls updateUI. updateUI picks
 * views by match state, appends row objects and notifies MatchDetailAdapter, which maps each
 * object's class to a row layout. Refreshes come from a pull-to-refresh gesture and from
 * SwipeRefresh, a runnable that reschedules itself on handler every Constants.REFRESH_RATE
 * milliseconds until onDestroyView or onDestroy removes it. onCreateView must run first to set
 * dataPath and handler, and initViews must bind the views before any fetch starts.
 */
package com.video.asiacup2018.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.video.asiacup2018.Constants;
import com.video.asiacup2018.Model.Commentary;
import com.video.asiacup2018.Model.MatchDetail;
import com.video.asiacup2018.Model.MoreLayout;
import com.video.asiacup2018.Model.OverSummary;
import com.video.asiacup2018.Model.header.Batsman;
import com.video.asiacup2018.Model.header.Bowler;
import com.video.asiacup2018.R;
import com.video.asiacup2018.helper.DateConverters;
import com.video.asiacup2018.utils.ConnectApi;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment state lives in plain fields shared by the fragment, its request listener, its refresh
 * runnable and its adapter, so all of them see the same matchDetail and objectList.
 */
public class LiveScoreFragment extends Fragment {

    /**
     * Shown in place of llContent when a request fails, with either the no-internet or the generic
     * error text.
     */
    TextView tvMessage;
    /**
     * Holds the whole match display; onResponse makes it visible and onError hides it.
     */
    LinearLayout llContent;
    //score header
    View viewDivider;
    TextView tvBatTeam, tvBatScore, tvBatOver;
    TextView tvCrr, tvReq;
    TextView tvStatus;
    TextView tvStarts, tvRemainingTime;


    //    Counter Layout
    LinearLayout llCounter;
    //score with team name
    LinearLayout llCrr, llReq;
    //score card layout
    LinearLayout llScoreCard, llMatchWon, llMom;
    //team1 vs team2
    TextView tvTeam1, tvTeam1Run, tvTeam1Over, tvTeam2, tvTeam2Run, tvTeam2Over;
    TextView tvMom;
    List<Commentary> commlines = new ArrayList<>();

    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read from the "dataPath" argument and passed to ConnectApi.getMatchDetails to build the
     * request URL; it stays null when the fragment has no arguments.
     */
    String dataPath;
    RecyclerView recyclerView;

    /**
     * Created in initViews; it reads the outer objectList directly, so it must be notified after
     * every rebuild of that list.
     */
    MatchDetailAdapter matchDetailAdapter;
    /**
     * Latest parsed response, null until the first onResponse; updateUI and setupCounter read it
     * without a null check, so they are only reached from onResponse.
     */
    MatchDetail matchDetail;
    /**
     * Created in onCreateView with the no-argument constructor, so it posts to the thread that
     * creates the view, the main thread, where SwipeRefresh may touch views.
     */
    Handler handler;
    /**
     * Holds the single SwipeRefresh instance; SwipeRefresh reposts this field, and both destroy
     * callbacks remove it by this reference.
     */
    Runnable runnable;
    boolean contentLoaded = false;

    /**
     * Single backing list for MatchDetailAdapter, cleared on each response and refilled in display
     * order: partnership row, batsman header and rows, bowler header and rows, then commentary
     * lines.
     */
    List<Object> objectList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments dataPath keeps its previous value, which is null for a new fragment.
        if (getArguments() != null) {
            dataPath = getArguments().getString("dataPath");
        }
        // The handler must exist before onViewCreated posts the first refresh to it.
        handler = new Handler();
        return inflater.inflate(R.layout.fragment_live_new, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views are bound first because the refresh listener, the first fetch and the auto refresh
        // all use swipeRefreshLayout.
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // A pull-to-refresh gesture runs the same fetch as the timer, so both paths end in
        // JsonParser.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchLiveScore();
            }
        });
        // First load happens at once; the timed loop only starts after one REFRESH_RATE interval.
        fetchLiveScore();
        // The runnable has to be assigned before the postDelayed call below, or the loop would
        // have nothing to post.
        autoRefreshMatch();
        // Starts the repeating loop; each SwipeRefresh run posts itself again, so this is the only
        // post made from outside the runnable.
        handler.postDelayed(runnable, Constants.REFRESH_RATE);
    }

    /**
     * Only builds the runnable; scheduling is done by the caller and then by the runnable itself.
     */
    private void autoRefreshMatch() {
        runnable = new SwipeRefresh();
    }

    /**
     * Shows the spinner, then issues an asynchronous GET whose JSON body is parsed into
     * MatchDetail and handed to a new JsonParser. Nothing stops a second request while one is
     * pending, so a swipe and a timer tick can both be in flight, and each response clears and
     * rebuilds objectList on its own.
     */
    private void fetchLiveScore() {
        swipeRefreshLayout.setRefreshing(true);
        AndroidNetworking.get(ConnectApi.getMatchDetails(getContext(), dataPath)).build().getAsObject(MatchDetail.class, new JsonParser());
    }

    /**
     * Binds every view field from the inflated layout and wires the RecyclerView; any method that
     * touches these fields must run after it.
     */
    private void initViews(View view) {
        tvMessage = view.findViewById(R.id.tvMessage);
        llContent = view.findViewById(R.id.llContent);
        //score header
        viewDivider = view.findViewById(R.id.view);
        tvBatTeam = view.findViewById(R.id.tvBatTeam);
        tvBatScore = view.findViewById(R.id.tvBatScore);
        tvBatOver = view.findViewById(R.id.tvBatOver);
        tvCrr = view.findViewById(R.id.tvCrr);
        tvReq = view.findViewById(R.id.tvReq);
        tvStatus = view.findViewById(R.id.tvStatus);

        tvStarts = view.findViewById(R.id.tvStarts);
        tvRemainingTime = view.findViewById(R.id.tvRemainingTime);

        //score with team name
        llCrr = view.findViewById(R.id.llCrr);
        llReq = view.findViewById(R.id.llReq);

        //Countdown layout
        llCounter = view.findViewById(R.id.llCounter);
        //score card layout
        llScoreCard = view.findViewById(R.id.llScore);
        llMatchWon = view.findViewById(R.id.llMatchWon);
        llMom = view.findViewById(R.id.llMom);
        //team1 vs team2
        tvTeam1 = view.findViewById(R.id.tvTeam1);
        tvTeam1Run = view.findViewById(R.id.tvTeam1Run);
        tvTeam1Over = view.findViewById(R.id.tvTeam1Over);
        tvTeam2 = view.findViewById(R.id.tvTeam2);
        tvTeam2Run = view.findViewById(R.id.tvTeam2Run);
        tvTeam2Over = view.findViewById(R.id.tvTeam2Over);
        tvMom = view.findViewById(R.id.tvMom);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.rvComments);
        // The adapter has no list of its own, so it always renders the current contents of
        // objectList.
        matchDetailAdapter = new MatchDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(matchDetailAdapter);
        // Each fling is also offered to a nested-scrolling parent as not consumed, and returning
        // false lets the RecyclerView run its own fling as usual, so an enclosing scroll container
        // can react to the same gesture.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                recyclerView.dispatchNestedFling(velocityX, velocityY, false);
                return false;
            }
        });
    }

    /**
     * Fills the header views for the current matchDetail and appends rows to objectList, which
     * onResponse has just cleared. It branches on the header's mchState: preview shows a
     * countdown, live and break states show the score card and player rows, complete shows both
     * team totals, abandon only recolours the status, and any other state gets just the status
     * text and commentary.
     */
    @SuppressLint("SetTextI18n")
    private void updateUI() {
        // With an additional status the two parts are joined, for example "Day 2" and "Team A lead
        // by 50" give "Day 2 - Team A lead by 50"; otherwise only the status is shown.
        if (matchDetail.getHeader().getAddnStatus().isEmpty()) {
            tvStatus.setText(String.format("%s", matchDetail.getHeader().getStatus()));
        } else {
            tvStatus.setText(String.format("%s - %s", matchDetail.getHeader().getAddnStatus(), matchDetail.getHeader().getStatus()));
        }
        // The countdown is hidden by default; only the preview branch shows it again, through
        // setupCounter.
        llCounter.setVisibility(View.GONE);

        // States are compared without regard to case, so a preview match hides the status line and
        // shows the countdown instead.
        if (matchDetail.getHeader().getMchState().equalsIgnoreCase(Constants.PREVIEW)) {
            tvStatus.setVisibility(View.GONE);
            // getResources needs an attached fragment, so colours are only set while the fragment
            // has an activity.
            if (getActivity() != null) {
                tvStatus.setTextColor(getResources().getColor(R.color.colorOne));
            }
            setupCounter();
        } else if ((matchDetail.getHeader().getMchState().replace(" ", "").equalsIgnoreCase(Constants.INPROGRESS)) ||
                (matchDetail.getHeader().getMchState().equalsIgnoreCase(Constants.STUMP))
                || (matchDetail.getHeader().getMchState().equalsIgnoreCase(Constants.TEA))
                || (matchDetail.getHeader().getMchState().equalsIgnoreCase(Constants.LUNCH))
                || (matchDetail.getHeader().getMchState().equalsIgnoreCase(Constants.RAIN))
                || (matchDetail.getHeader().getMchState().equalsIgnoreCase(Constants.INNINGSBREAK))) {
            // In-progress is matched with the spaces removed from mchState, while stumps, tea,
            // lunch, rain and innings break are matched as given; all of them share this live
            // layout with a red status.
            if (getActivity() != null) {
                tvStatus.setTextColor(getResources().getColor(R.color.red_500));
            }
            llMatchWon.setVisibility(View.GONE);
            // The score card is only made visible when a miniscore exists; otherwise its
            // visibility is left untouched.
            if (matchDetail.getMiniscore() != null) {
                llScoreCard.setVisibility(View.VISIBLE);
                // The batting side is found by comparing ids: a batteamid equal to team1's id
                // shows team1's short name, and any other value shows team2's.
                if (matchDetail.getMiniscore().getBatteamid().equals(matchDetail.getTeam1().getId())) {
                    tvBatTeam.setText(matchDetail.getTeam1().getsName());
                } else {
                    tvBatTeam.setText(matchDetail.getTeam2().getsName());
                }
                tvBatScore.setText(matchDetail.getMiniscore().getBatteamscore());
                // Overs are wrapped in brackets next to the score, for example "34.2" is shown as
                // "(34.2)".
                tvBatOver.setText(String.format("(%s)", matchDetail.getMiniscore().getOvers()));
                if (matchDetail.getMiniscore().getCrr() != null && !matchDetail.getMiniscore().getCrr().equals(0.0) && !matchDetail.getMiniscore().getCrr().equals("0")) {
                    llCrr.setVisibility(View.VISIBLE);
                    tvCrr.setText(matchDetail.getMiniscore().getCrr());
                    if (matchDetail.getMiniscore().getRrr() != null && !matchDetail.getMiniscore().getRrr().equals(0.0) && !matchDetail.getMiniscore().getRrr().equals("0")) {
                        tvReq.setText(matchDetail.getMiniscore().getRrr());
                        llReq.setVisibility(View.VISIBLE);
                    }
                    llReq.setVisibility(View.INVISIBLE);
                } else {
                    llCrr.setVisibility(View.INVISIBLE);
                }

                // This check decides the final visibility of the required rate row: an rrr of
                // "6.50" shows it, and a null rrr or "0" hides it.
                if (matchDetail.getMiniscore().getRrr() != null && !matchDetail.getMiniscore().getRrr().equals("0")) {
                    tvReq.setText(matchDetail.getMiniscore().getRrr());
                    llReq.setVisibility(View.VISIBLE);
                } else {
                    llReq.setVisibility(View.INVISIBLE);
                }
            }
            //partnership and oversleft
            if (matchDetail.getMiniscore() != null) {
                if (matchDetail.getMiniscore().getCprtshp() != null && !matchDetail.getMiniscore().getCprtshp().equalsIgnoreCase("") && !matchDetail.getMiniscore().getCprtshp().isEmpty()) {
                    MoreLayout moreLayout = new MoreLayout();
                    moreLayout.setPartnerShipTitle("P'SHIP");
                    moreLayout.setPartnerShipData(matchDetail.getMiniscore().getCprtshp());
                    moreLayout.setOversLeftTitle("O'LEFT");
                    moreLayout.setOversLeftData(matchDetail.getMiniscore().getOversleft());
                    objectList.add(moreLayout);
                }
            }
            // A header model with fixed column titles goes before the batsmen; its class differs
            // from the row model, so getItemViewType gives it the header layout. A null or empty
            // batsmen list adds no rows.
            if (matchDetail.getBatsmen() != null) {
                if (matchDetail.getBatsmen().size() != 0) {
                    com.video.asiacup2018.Model.header.Batsman batsman = new com.video.asiacup2018.Model.header.Batsman();
                    batsman.setTitle("Batsman");
                    batsman.setRun("R");
                    batsman.setBall("B");
                    batsman.setFours("4s");
                    batsman.setSixes("6s");
                    objectList.add(batsman);
                    objectList.addAll(matchDetail.getBatsmen());
                }
            }
            // Same pattern for bowlers; the adapter binds title, over, maiden, run, then wicket,
            // so the header reads O, M, R, W across the columns to match the row order.
            if (matchDetail.getBowlers() != null) {
                if (matchDetail.getBowlers().size() != 0) {
                    com.video.asiacup2018.Model.header.Bowler bowler = new com.video.asiacup2018.Model.header.Bowler();
                    bowler.setTitle("Bowler");
                    bowler.setOver("O");
                    bowler.setMaiden("M");
                    bowler.setWicket("W");
                    bowler.setRun("R");
                    objectList.add(bowler);
                    objectList.addAll(matchDetail.getBowlers());
                }
            }

        } else if (matchDetail.getHeader().getMchState().equalsIgnoreCase(Constants.COMPLETE)) {
            llMatchWon.setVisibility(View.VISIBLE);
            llScoreCard.setVisibility(View.GONE);
            if (getActivity() != null) {
                tvStatus.setTextColor(getResources().getColor(R.color.blue_500));
            }
            //Match Complete

            if (matchDetail.getHeader().getMOM() != null && !matchDetail.getHeader().getMOM().equalsIgnoreCase("") && !matchDetail.getHeader().getMOM().isEmpty()) {
                // The man-of-the-match line is only shown when a name is present; the team names
                // and scores are set inside this block and then set again below for every
                // completed match.
                llMom.setVisibility(View.VISIBLE);
                tvMom.setText("Man of the match : " + matchDetail.getHeader().getMOM());
                Log.e("Man of match", "Man of the match : " + matchDetail.getHeader().getMOM());
                tvTeam1.setText(matchDetail.getTeam1().getsName());
                Log.e("tvTeam1", "" + matchDetail.getTeam1().getsName());
                tvTeam2.setText(matchDetail.getTeam2().getsName());
                Log.e("tvTeam2", "" + matchDetail.getTeam2().getsName());

                // The batting team's row shows batteamscore with overs, and the other team's row
                // shows bowlteamscore with bowlteamovers, for example "245/6 (50)". Without a
                // miniscore neither team matches and only the names are shown.
                String batTeamId = matchDetail.getMiniscore() != null ? matchDetail.getMiniscore().getBatteamid() : "";
                if (batTeamId.equals(matchDetail.getTeam1().getId())) {
                    tvTeam1Run.setText(String.format("%s (%s)", matchDetail.getMiniscore().getBatteamscore(), matchDetail.getMiniscore().getOvers()));
                    Log.e("tvTeam1Run", "" + matchDetail.getTeam2().getsName());
                    tvTeam2Run.setText(String.format("%s (%s)", matchDetail.getMiniscore().getBowlteamscore(), matchDetail.getMiniscore().getBowlteamovers()));
                    tvTeam1Run.setVisibility(View.VISIBLE);

                    if (!matchDetail.getMiniscore().getBowlteamovers().equals("") && matchDetail.getMiniscore().getBowlteamovers() != null && matchDetail.getMiniscore().getBowlteamscore().equals("")) {
                        tvTeam2Run.setVisibility(View.VISIBLE);
                    } else {
                        tvTeam2Run.setVisibility(View.GONE);
                    }
                } else if (batTeamId.equals(matchDetail.getTeam2().getId())) {
                    tvTeam2Run.setText(String.format("%s (%s)", matchDetail.getMiniscore().getBatteamscore(), matchDetail.getMiniscore().getOvers()));

                    tvTeam1Run.setText(String.format("%s (%s)", matchDetail.getMiniscore().getBowlteamscore(), matchDetail.getMiniscore().getBowlteamovers()));
                    tvTeam2Run.setVisibility(View.VISIBLE);

                    if (!matchDetail.getMiniscore().getBowlteamovers().equals("") && matchDetail.getMiniscore().getBowlteamovers() != null && matchDetail.getMiniscore().getBowlteamscore().equals("")) {
                        tvTeam1Run.setVisibility(View.VISIBLE);
                    } else {
                        tvTeam1Run.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without a man of the match only that line is hidden; the team rows are still
                // filled below.
                llMom.setVisibility(View.GONE);
            }

            // Team names and totals are set here whether or not a man of the match exists,
            // overwriting what the block above set.
            tvTeam1.setText(matchDetail.getTeam1().getsName());
            tvTeam2.setText(matchDetail.getTeam2().getsName());

            String batTeamId = matchDetail.getMiniscore() != null ? matchDetail.getMiniscore().getBatteamid() : "";
            // The batting side's row always shows, and the other row shows only when bowlteamscore
            // is non-empty. For example, with batteamid equal to team2's id, batteamscore "250/8",
            // overs "50", bowlteamscore "251/3" and bowlteamovers "45.2", team2's row reads "250/8
            // (50)" and team1's row reads "251/3 (45.2)".
            if (batTeamId.equals(matchDetail.getTeam1().getId())) {
                tvTeam1Run.setText(String.format("%s (%s)", matchDetail.getMiniscore().getBatteamscore(), matchDetail.getMiniscore().getOvers()));
                tvTeam2Run.setText(String.format("%s (%s)", matchDetail.getMiniscore().getBowlteamscore(), matchDetail.getMiniscore().getBowlteamovers()));
                tvTeam1Run.setVisibility(View.VISIBLE);

                if (!matchDetail.getMiniscore().getBowlteamscore().equals("")) {
                    tvTeam2Run.setVisibility(View.VISIBLE);
                } else {
                    tvTeam2Run.setVisibility(View.GONE);
                }
            } else if (batTeamId.equals(matchDetail.getTeam2().getId())) {
                tvTeam2Run.setText(String.format("%s (%s)", matchDetail.getMiniscore().getBatteamscore(), matchDetail.getMiniscore().getOvers()));

                tvTeam1Run.setText(String.format("%s (%s)", matchDetail.getMiniscore().getBowlteamscore(), matchDetail.getMiniscore().getBowlteamovers()));
                tvTeam2Run.setVisibility(View.VISIBLE);

                if (!matchDetail.getMiniscore().getBowlteamscore().equals("")) {
                    tvTeam1Run.setVisibility(View.VISIBLE);
                } else {
                    tvTeam1Run.setVisibility(View.GONE);
                }
            }
        } else if (matchDetail.getHeader().getMchState().equalsIgnoreCase(Constants.ABANDON)) {
            if (getActivity() != null) {
                tvStatus.setTextColor(getResources().getColor(R.color.colorThree));
            }
        }

        // Commentary is appended after all other rows in every state, so it always fills the
        // bottom of the list.
        objectList.addAll(matchDetail.getCommlines());

        // The list is rebuilt wholesale, so a full data-set change is reported instead of
        // item-level updates.
        matchDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the time left until the start in hours and minutes. start_time is a count of seconds
     * given as text, turned into milliseconds by appending "000", so it must hold only digits or
     * parsing throws. For example, a difference of 5,430,000 ms is 5430 s, that is 1 hour and 1830
     * s, giving 30 minutes and "01h 30m"; the leftover seconds are dropped.
     */
    private void setupCounter() {
        llCounter.setVisibility(View.VISIBLE);
        long currTime = System.currentTimeMillis();
        long matchTime = Long.parseLong(matchDetail.getHeader().getStart_time() + "000");
        long diff = matchTime - currTime;
        int seconds = (int) (diff / 1000);
        // Hours are not wrapped at 24, so a start two days away shows something like "48h 00m".
        int hours = seconds / 3600;
        seconds = seconds - (hours * 3600);
        int minutes = seconds / 60;
        // Only values under ten get a leading zero; the text is shown only when at least ten
        // seconds remain, so neither value is negative when it is displayed.
        String time = (hours < 10 ? "0" + hours : hours) + "h " + (minutes < 10 ? "0" + minutes : minutes) + "m";

        // Less than ten seconds left, or a start time that has passed, hides the countdown and
        // shows the status text instead.
        if (diff / 1000 < 10) {
            tvRemainingTime.setVisibility(View.GONE);
            tvStarts.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvRemainingTime.setText(time);
            tvStarts.setVisibility(View.VISIBLE);
        }
        // The start label is set in both branches, even when it is hidden, from the same start
        // time in milliseconds formatted with weekday, month, day and a 12-hour clock.
        tvStarts.setText(String.format("Starts on %s", DateConverters.FormatDate("EEE, MMM dd - hh:mm a", String.format("%s000", matchDetail.getHeader().getStart_time()))));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The refresh loop ends with the view; onViewCreated starts a new one for the next view.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Removing the callbacks again is harmless when onDestroyView has already done so, since
     * removeCallbacks with nothing pending does nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Each run starts a fetch and posts the runnable field again, which points at this same
     * instance, so the loop repeats every REFRESH_RATE milliseconds until one of the destroy
     * callbacks removes it.
     */
    class SwipeRefresh implements Runnable {

        @Override
        public void run() {
            swipeRefreshLayout.setRefreshing(true);
            fetchLiveScore();
            // The next run is scheduled whether or not the current request has finished, so slow
            // responses can overlap with later requests.
            handler.postDelayed(runnable, Constants.REFRESH_RATE);
        }
    }

    /**
     * Receives the parsed response or the error for each fetch and updates views directly, so it
     * relies on being called on the main thread.
     */
    class JsonParser implements ParsedRequestListener<MatchDetail> {
        @Override
        public void onResponse(MatchDetail matchDetail) {
            // The new detail replaces the old one and objectList is emptied before updateUI
            // appends, so rows never pile up across refreshes.
            LiveScoreFragment.this.matchDetail = matchDetail;
            objectList.clear();
            // Showing the content and hiding the message undoes an earlier error screen once a
            // request succeeds.
            contentLoaded = true;
            llContent.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.GONE);
            commlines.clear();
            commlines.addAll(matchDetail.getCommlines());
            updateUI();

            // The spinner stops only after the list has been rebuilt and the adapter notified.
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(ANError anError) {
            // The spinner is stopped first, even for a detached fragment, so it never stays
            // spinning after a failure.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // A fragment that has left its activity has no resources to show a message with.
            if (!isAdded()) {
                return;
            }

            // ConnectException and SocketTimeoutException are both IOException subclasses, so any
            // IOException two levels down gets the no-internet message. Every other cause, or no
            // cause at all, gets the generic error. Either way the content is hidden.
            if (anError.getCause() == null || !(anError.getCause().getCause() instanceof IOException) && !(anError.getCause().getCause() instanceof ConnectException) && !(anError.getCause().getCause() instanceof SocketTimeoutException)) {
                llContent.setVisibility(View.GONE);
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(getResources().getString(R.string.something_went_wrong_please_try_after_some_time));
            } else {
                llContent.setVisibility(View.GONE);
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(getResources().getString(R.string.no_internet));
            }
        }
    }

    /**
     * Turns each object in objectList into one of seven row types by its class. The header models
     * and the row models for batsmen and bowlers share simple names in different packages, so
     * fully qualified names keep them apart; the imported Batsman and Bowler are the header
     * models.
     */
    class MatchDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final int ITEM_MORE = 0;
        final int ITEM_HEADER_BATSMEN = 1;
        final int ITEM_VIEW_BATSMEN = 2;
        final int ITEM_HEADER_BOWLER = 3;
        final int ITEM_VIEW_BOWLER = 4;
        final int ITEM_SUMMARY = 5;
        final int ITEM_COMMENTARY = 6;

        @Override
        public int getItemViewType(int position) {
            // Classes are checked in a fixed order and Commentary last; any other type gets the
            // default view type of 0, the same value as ITEM_MORE.
            Object object = objectList.get(position);
            if (object instanceof MoreLayout) {
                return ITEM_MORE;
            } else if (object instanceof com.video.asiacup2018.Model.header.Batsman) {
                return ITEM_HEADER_BATSMEN;
            } else if (object instanceof com.video.asiacup2018.Model.Batsman) {
                return ITEM_VIEW_BATSMEN;
            } else if (object instanceof com.video.asiacup2018.Model.header.Bowler) {
                return ITEM_HEADER_BOWLER;
            } else if (object instanceof com.video.asiacup2018.Model.Bowler) {
                return ITEM_VIEW_BOWLER;
            } else if (object instanceof OverSummary) {
                return ITEM_SUMMARY;
            } else if (object instanceof Commentary) {
                // commentary lines with empty text are over summaries; a line with no text stays a
                // commentary row
                String commentary = ((Commentary) objectList.get(position)).getCommtxt();
                return commentary != null && commentary.isEmpty() ? ITEM_SUMMARY : ITEM_COMMENTARY;
            }
            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;

            switch (viewType) {
                case ITEM_MORE:
                    // Rows are inflated against the parent without attaching, as RecyclerView
                    // requires, so layout parameters from the row XML apply.
                    viewHolder = new MoreHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_more, parent, false));
                    break;
                case ITEM_HEADER_BATSMEN:
                    // Both header types share one header layout and both player row types share
                    // one row layout; only the bound text differs.
                    viewHolder = new BatsmenHeader(LayoutInflater.from(getContext()).inflate(R.layout.item_header_inaction_player, parent, false));
                    break;
                case ITEM_VIEW_BATSMEN:
                    viewHolder = new BatsmenHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_inaction_player, parent, false));
                    break;
                case ITEM_HEADER_BOWLER:
                    viewHolder = new BowlerHeader(LayoutInflater.from(getContext()).inflate(R.layout.item_header_inaction_player, parent, false));
                    break;
                case ITEM_VIEW_BOWLER:
                    viewHolder = new BowlerHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_inaction_player, parent, false));
                    break;
                case ITEM_SUMMARY:
                    viewHolder = new SummaryHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_over_summary, parent, false));
                    break;
                case ITEM_COMMENTARY:
                    viewHolder = new CommentaryHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_commentary, parent, false));
                    break;
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            // The holder's view type was produced by getItemViewType for this same position, so
            // each cast below matches the object stored at i.
            switch (holder.getItemViewType()) {
                case ITEM_MORE:
                    MoreHolder moreHolder = (MoreHolder) holder;
                    MoreLayout moreLayout = (MoreLayout) objectList.get(i);
                    moreHolder.tvPartnerShipTitle.setText(moreLayout.getPartnerShipTitle());
                    moreHolder.tvPartnerShipData.setText(moreLayout.getPartnerShipData());
                    moreHolder.tvOversLeftTitle.setText(moreLayout.getOversLeftTitle());
                    moreHolder.tvOversLeftData.setText(moreLayout.getOversLeftData());

                    if (moreLayout.getPartnerShipData().isEmpty() || moreLayout.getPartnerShipData().equals("") || moreLayout.getPartnerShipData().isEmpty()) {
                        moreHolder.llPartnerShip.setVisibility(View.GONE);
                        moreHolder.llOversLeft.setVisibility(View.GONE);
                    } else {
                        moreHolder.llPartnerShip.setVisibility(View.VISIBLE);
                        moreHolder.llOversLeft.setVisibility(View.GONE);
                        break;
                    }
                case ITEM_HEADER_BATSMEN:
                    BatsmenHeader batsmenHeader = (BatsmenHeader) holder;
                    // This Batsman is the header model added in updateUI, holding column titles
                    // rather than scores.
                    Batsman batsman = (Batsman) objectList.get(i);
                    batsmenHeader.tvCol1.setText(batsman.getTitle());
                    batsmenHeader.tvCol2.setText(batsman.getRun());
                    batsmenHeader.tvCol3.setText(batsman.getBall());
                    batsmenHeader.tvCol4.setText(batsman.getFours());
                    batsmenHeader.tvCol5.setText(batsman.getSixes());
                    break;

                // Batsman columns are name, runs, balls faced, fours and sixes, lining up with the
                // header titles R, B, 4s and 6s.
                case ITEM_VIEW_BATSMEN:
                    BatsmenHolder batsmenHolder = (BatsmenHolder) holder;
                    com.video.asiacup2018.Model.Batsman batsmanScore = (com.video.asiacup2018.Model.Batsman) objectList.get(i);
                    batsmenHolder.tvCol1.setText(batsmanScore.getsName());
                    batsmenHolder.tvCol2.setText(batsmanScore.getRuns());
                    batsmenHolder.tvCol3.setText(batsmanScore.getBallsFaced());
                    batsmenHolder.tvCol4.setText(batsmanScore.getFours());
                    batsmenHolder.tvCol5.setText(batsmanScore.getSixes());
                    batsmenHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    break;

                case ITEM_HEADER_BOWLER:
                    BowlerHeader bowlerHeader = (BowlerHeader) holder;
                    // This Bowler is the header model, so its fields are column titles.
                    Bowler bowler = (Bowler) objectList.get(i);
                    bowlerHeader.tvCol1.setText(bowler.getTitle());
                    bowlerHeader.tvCol2.setText(bowler.getOver());
                    bowlerHeader.tvCol3.setText(bowler.getMaiden());
                    bowlerHeader.tvCol4.setText(bowler.getRun());
                    bowlerHeader.tvCol5.setText(bowler.getWicket());
                    break;
                case ITEM_VIEW_BOWLER:
                    BowlerHolder bowlerHolder = (BowlerHolder) holder;
                    // Bowler columns are name, overs, maidens, runs and wickets, in the same order
                    // as the bowler header.
                    final com.video.asiacup2018.Model.Bowler bowlerScore = (com.video.asiacup2018.Model.Bowler) objectList.get(i);
                    bowlerHolder.tvCol1.setText(bowlerScore.getsName());
                    bowlerHolder.tvCol2.setText(bowlerScore.getOvers());
                    bowlerHolder.tvCol3.setText(bowlerScore.getMaiden());
                    bowlerHolder.tvCol4.setText(bowlerScore.getRuns());
                    bowlerHolder.tvCol5.setText(bowlerScore.getWkts());
                    bowlerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    break;
                // Summary rows are commentary lines with empty text, so the object is read as a
                // Commentary. For example, o_no "12", score "78" and wkts "2" give "OVER 12" and
                // "78-2"; batter runs "34" from "29" balls give "34(29)"; bowler figures become
                // overs-maidens-runs-wickets such as "4-0-22-1"; and the summary gets its over's
                // runs appended, as in "(6 RUNS)".
                case ITEM_SUMMARY:
                    SummaryHolder summaryHolder = (SummaryHolder) holder;
                    Commentary overSummary = (Commentary) objectList.get(i);
                    summaryHolder.tvOver.setText(String.format("OVER %s", overSummary.getO_no()));
                    summaryHolder.tvRun.setText(String.format("%s-%s", overSummary.getScore(), overSummary.getWkts()));
                    summaryHolder.tvStrikerBatsman.setText(overSummary.getBat_s_name());
                    summaryHolder.tvStrikerRun.setText(String.format("%s(%s)", overSummary.getBat_s_runs(), overSummary.getBat_s_balls()));
                    summaryHolder.tvNonStrikerBatsman.setText(overSummary.getBat_ns_name());
                    summaryHolder.tvNonStrikerRun.setText(String.format("%s(%s)", overSummary.getBat_ns_runs(), overSummary.getBat_ns_balls()));

                    summaryHolder.tvStrikerBowler.setText(overSummary.getBowl_name());
                    summaryHolder.tvSummary.setText(String.format("%s (%s RUNS)", overSummary.getO_summary(), overSummary.getRuns()));
                    summaryHolder.tvStrikerBowlerRun.setText(String.format("%s-%s-%s-%s", overSummary.getBowl_overs(), overSummary.getBowl_maidens(), overSummary.getBowl_runs(), overSummary.getBowl_wickets()));
                    break;

                // A commentary row shows the ball-number badge only when ballno is non-empty;
                // otherwise the badge is hidden and only the text and icon remain.
                case ITEM_COMMENTARY:
                    CommentaryHolder commentaryHolder = (CommentaryHolder) holder;
                    Commentary commentary = (Commentary) objectList.get(i);

                    if (commentary.getBallno() != null && !commentary.getBallno().equalsIgnoreCase("")) {
                        commentaryHolder.tvBall.setText(commentary.getBallno());
                        commentaryHolder.llBallLayout.setVisibility(View.VISIBLE);
                        if (commentary.getCommtxt() != null) {
                            // Commentary text is parsed as HTML, so markup in commtxt is rendered
                            // as styled text rather than shown as tags.
                            commentaryHolder.tvComment.setText(Html.fromHtml(commentary.getCommtxt()));
                        }

                        // The event icon is shown for four, six, wicket and fifty, matched without
                        // regard to case; any other event hides it, which also clears the icon
                        // left in a recycled holder.
                        commentaryHolder.ivEvent.setVisibility(View.VISIBLE);
                        if (commentary.getEvent().equalsIgnoreCase("four")) {
                            commentaryHolder.ivEvent.setImageResource(R.drawable.ic_shortcut_4);
                        } else if (commentary.getEvent().equalsIgnoreCase("six")) {
                            commentaryHolder.ivEvent.setImageResource(R.drawable.ic_shortcut_6);
                        } else if (commentary.getEvent().equalsIgnoreCase("wicket")) {
                            commentaryHolder.ivEvent.setImageResource(R.drawable.ic_shortcut_w);
                        } else if (commentary.getEvent().equalsIgnoreCase("fifty")) {
                            commentaryHolder.ivEvent.setImageResource(R.drawable.ic_shortcut_50);
                        } else {
                            commentaryHolder.ivEvent.setVisibility(View.GONE);
                        }
                    } else {
                        // Rows without a ball number use the same text and icon rules as above,
                        // with the badge hidden.
                        commentaryHolder.llBallLayout.setVisibility(View.GONE);

                        if (commentary.getCommtxt() != null) {
                            commentaryHolder.tvComment.setText(Html.fromHtml(commentary.getCommtxt()));
                        }

                        commentaryHolder.ivEvent.setVisibility(View.VISIBLE);
                        if (commentary.getEvent().equalsIgnoreCase("four")) {
                            commentaryHolder.ivEvent.setImageResource(R.drawable.ic_shortcut_4);
                        } else if (commentary.getEvent().equalsIgnoreCase("six")) {
                            commentaryHolder.ivEvent.setImageResource(R.drawable.ic_shortcut_6);
                        } else if (commentary.getEvent().equalsIgnoreCase("wicket")) {
                            commentaryHolder.ivEvent.setImageResource(R.drawable.ic_shortcut_w);
                        } else if (commentary.getEvent().equalsIgnoreCase("fifty")) {
                            commentaryHolder.ivEvent.setImageResource(R.drawable.ic_shortcut_50);
                        } else {
                            commentaryHolder.ivEvent.setVisibility(View.GONE);
                        }
                    }

                    break;
            }
        }

        /**
         * The count is the live size of objectList, which only changes inside onResponse and
         * updateUI before the adapter is notified.
         */
        @Override
        public int getItemCount() {
            return objectList.size();
        }

        /**
         * Header holder for the batsman columns; the five column views are looked up once here so
         * binding does not search the layout again.
         */
        class BatsmenHeader extends RecyclerView.ViewHolder {
            TextView tvCol1, tvCol2, tvCol3, tvCol4, tvCol5;

            BatsmenHeader(@NonNull View itemView) {
                super(itemView);
                tvCol1 = itemView.findViewById(R.id.tvCol1);
                tvCol2 = itemView.findViewById(R.id.tvCol2);
                tvCol3 = itemView.findViewById(R.id.tvCol3);
                tvCol4 = itemView.findViewById(R.id.tvCol4);
                tvCol5 = itemView.findViewById(R.id.tvCol5);
            }
        }

        /**
         * Row holder for one batsman, built from the player row layout with the same five column
         * ids as the header.
         */
        class BatsmenHolder extends RecyclerView.ViewHolder {
            TextView tvCol1, tvCol2, tvCol3, tvCol4, tvCol5;

            BatsmenHolder(@NonNull View itemView) {
                super(itemView);
                tvCol1 = itemView.findViewById(R.id.tvCol1);
                tvCol2 = itemView.findViewById(R.id.tvCol2);
                tvCol3 = itemView.findViewById(R.id.tvCol3);
                tvCol4 = itemView.findViewById(R.id.tvCol4);
                tvCol5 = itemView.findViewById(R.id.tvCol5);
            }
        }

        /**
         * Header holder for the bowler columns; it uses the same header layout as the batsman
         * header, so the column ids are shared.
         */
        class BowlerHeader extends RecyclerView.ViewHolder {
            TextView tvCol1, tvCol2, tvCol3, tvCol4, tvCol5;

            BowlerHeader(@NonNull View itemView) {
                super(itemView);
                tvCol1 = itemView.findViewById(R.id.tvCol1);
                tvCol2 = itemView.findViewById(R.id.tvCol2);
                tvCol3 = itemView.findViewById(R.id.tvCol3);
                tvCol4 = itemView.findViewById(R.id.tvCol4);
                tvCol5 = itemView.findViewById(R.id.tvCol5);
            }
        }

        /**
         * Row holder for one bowler, built from the same player row layout as batsmen.
         */
        class BowlerHolder extends RecyclerView.ViewHolder {
            TextView tvCol1, tvCol2, tvCol3, tvCol4, tvCol5;

            BowlerHolder(@NonNull View itemView) {
                super(itemView);
                tvCol1 = itemView.findViewById(R.id.tvCol1);
                tvCol2 = itemView.findViewById(R.id.tvCol2);
                tvCol3 = itemView.findViewById(R.id.tvCol3);
                tvCol4 = itemView.findViewById(R.id.tvCol4);
                tvCol5 = itemView.findViewById(R.id.tvCol5);
            }
        }

        /**
         * Holds the views of one over-summary card, bound from a Commentary line whose text is
         * empty.
         */
        class SummaryHolder extends RecyclerView.ViewHolder {
            TextView tvOver, tvSummary, tvTeam, tvRun, tvStrikerBatsman, tvNonStrikerBatsman, tvStrikerBowler, tvStrikerRun, tvNonStrikerRun, tvStrikerBowlerRun;

            SummaryHolder(@NonNull View itemView) {
                super(itemView);
                tvOver = itemView.findViewById(R.id.tvOver);
                tvSummary = itemView.findViewById(R.id.tvSummary);
                tvTeam = itemView.findViewById(R.id.tvTeam);
                tvRun = itemView.findViewById(R.id.tvRun);
                tvStrikerBatsman = itemView.findViewById(R.id.tvStrikerBatsman);
                tvNonStrikerBatsman = itemView.findViewById(R.id.tvNonStrikerBatsman);
                tvStrikerBowler = itemView.findViewById(R.id.tvStrikerBowler);

                tvStrikerRun = itemView.findViewById(R.id.tvStrikerRun);
                tvNonStrikerRun = itemView.findViewById(R.id.tvNonStrikerRun);
                tvStrikerBowlerRun = itemView.findViewById(R.id.tvStrikerBowlerRun);
            }
        }

        /**
         * Holds the commentary text, the ball-number badge with its container and the event icon;
         * the text view comes from the tvComments id.
         */
        class CommentaryHolder extends RecyclerView.ViewHolder {
            TextView tvComment, tvBall;
            ImageView ivEvent;
            LinearLayout llBallLayout;

            CommentaryHolder(@NonNull View itemView) {
                super(itemView);
                tvComment = itemView.findViewById(R.id.tvComments);
                tvBall = itemView.findViewById(R.id.tvBallNo);
                ivEvent = itemView.findViewById(R.id.ivEvent);
                llBallLayout = itemView.findViewById(R.id.llBallLayout);
            }
        }

        /**
         * Holds the partnership and overs-left blocks, each a title and a value inside its own
         * container so either block can be hidden as a whole.
         */
        class MoreHolder extends RecyclerView.ViewHolder {
            LinearLayout llPartnerShip, llOversLeft;
            TextView tvPartnerShipTitle, tvPartnerShipData, tvOversLeftTitle, tvOversLeftData;

            MoreHolder(@NonNull View itemView) {
                super(itemView);
                llPartnerShip = itemView.findViewById(R.id.llPartnerShip);
                llOversLeft = itemView.findViewById(R.id.llOversLeft);
                tvPartnerShipTitle = itemView.findViewById(R.id.tvPartnerShipTitle);
                tvPartnerShipData = itemView.findViewById(R.id.tvPartnerShipData);
                tvOversLeftTitle = itemView.findViewById(R.id.tvOversLeftTitle);
                tvOversLeftData = itemView.findViewById(R.id.tvOversLeftData);
            }
        }
    }
}
