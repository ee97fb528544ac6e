/*
 * Shows a list of matches with their short scores, reloaded from a remote endpoint on
 * pull-to-refresh and every REFRESH_RATE milliseconds by a self-reposting Handler task.
 * currentMatch sends the GET request, and ParseJson either replaces matchesLists and notifies the
 * adapter or shows an error message. MiniScoreCardAdapter reads matchesLists directly to bind each
 * Match into a card. Tapping a card opens MatchDetailsActivity for that match. onCreateView must
 * run initViews before the first request, because currentMatch and the callbacks use the views it
 * looks up.
 */
package com.video.asiacup2018.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.squareup.picasso.Picasso;
import com.video.asiacup2018.Constants;
import com.video.asiacup2018.GoogleAds;
import com.video.asiacup2018.MatchDetailsActivity;
import com.video.asiacup2018.Model.Match;
import com.video.asiacup2018.R;
import com.video.asiacup2018.utils.ConnectApi;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Has no list of its own; it reads matchesLists, so every change to that list must be followed
     * by a notify call.
     */
    MiniScoreCardAdapter miniScoreCardAdapter;
    RecyclerView recyclerView;
    TextView tvMessage;
    boolean contentLoaded = false;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    View view;
    Handler handler;
    Runnable runnable;
    Activity activity;
    private boolean ad;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Backing list for the adapter, filled only in ParseJson.onResponse.
     */
    ArrayList<Match> matchesLists = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initViews looks up its children from it.
        view = inflater.inflate(R.layout.fragment_miniscorecard, container, false);
        activity = getActivity();
        // Must run before currentMatch, which reads swipeRefreshLayout and progressBar; activity
        // is set first because initViews and the adapter use it as their context.
        initViews();
        currentMatch();
        // Created during onCreateView, so the reposted Refresh tasks run on the thread that builds
        // the views.
        handler = new Handler();
        autoRefreshMatch();
        // autoRefreshMatch must assign runnable first, because postDelayed takes the field's
        // current value; the first automatic reload comes 15 s after the view is built.
        handler.postDelayed(runnable, Constants.REFRESH_RATE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //to refresh the page when we pull the swipe
                currentMatch();
            }
        });
        return view;
    }

    /**
     * Attaches the adapter and layout manager once per created view, so a recreated view gets a
     * fresh adapter over the same matchesLists.
     */
    private void initViews() {

        //TextView for to show the message on the screen
        tvMessage = view.findViewById(R.id.tvMessage);
        //RecyclerView
        recyclerView = view.findViewById(R.id.rvMiniScore);
        //ProgressBar
        progressBar = view.findViewById(R.id.progressBar);
        //SwipeRefreshLayout
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        //miniScoreCardAdapter
        miniScoreCardAdapter = new MiniScoreCardAdapter();
        recyclerView.setAdapter(miniScoreCardAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Sends one request; its result arrives in a new ParseJson. A swipe or a Refresh run has
     * already set the layout to refreshing, so only the swipe spinner shows; on the first load the
     * centre ProgressBar shows instead.
     */
    private void currentMatch() {

        //check the swipeRefreshLayout is refreshing or not
        if (swipeRefreshLayout.isRefreshing()) {
            //if its refreshing then Progressbar is gone
            progressBar.setVisibility(View.GONE);
        } else {
            //if its not refreshing then progressbar is visible
            progressBar.setVisibility(View.VISIBLE);
        }


        //the Authentication header is the current time in milliseconds without its last four digits

        String currentTime = String.valueOf(System.currentTimeMillis());
        int lengthOfTime = currentTime.length();
        // Example: a millisecond value of 1234567890123 is 13 characters, so substring(0, 9) gives
        // "123456789"; the header value changes once every 10,000 ms.
        String authString = currentTime.substring(0, lengthOfTime - 4);

        AndroidNetworking.get(ConnectApi.getHomeLink(getContext()))
                .addHeaders("Authentication", authString)
                .build()
                .getAsObjectList(Match.class, new ParseJson());
    }

    /**
     * Only builds the task; the caller does the first scheduling.
     */
    private void autoRefreshMatch() {
        runnable = new Refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's reload loop ends with it; onCreateView starts a new one for the next view.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Until the callbacks are removed, Refresh keeps reposting itself.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Each run marks the layout as refreshing before calling currentMatch, so the ProgressBar
     * stays hidden and the callback clears the spinner. It schedules the next run without waiting
     * for the request to finish.
     */
    class Refresh implements Runnable {

        @Override
        public void run() {
            swipeRefreshLayout.setRefreshing(true);
            currentMatch();
            // Posts the runnable field, which holds this same instance, so the loop continues
            // until removeCallbacks is called.
            handler.postDelayed(runnable, Constants.REFRESH_RATE);
        }
    }

    class ParseJson implements ParsedRequestListener<List<Match>> {

        @Override
        public void onResponse(List<Match> matches) {
            // The list is cleared before addAll, so repeated reloads replace entries instead of
            // appending duplicates; an empty response leaves an empty list with the message
            // hidden.
            matchesLists.clear();
            contentLoaded = true;
            matchesLists.addAll(matches);
            tvMessage.setVisibility(View.GONE);
            // Rebinds every card, because the whole list may have changed.
            miniScoreCardAdapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(ANError anError) {
            // Both spinners are stopped before the isAdded check, so they stop even when no
            // message can be shown.
            progressBar.setVisibility(View.GONE);
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // A fragment that has left its activity has no resources to show a message with.
            if (!isAdded()) {
                return;
            }
            // Looks two causes deep; if the first cause is null, cause is null, instanceof is
            // false, and the generic message is chosen.
            Throwable cause = anError.getCause() != null ? anError.getCause().getCause() : null;
            // ConnectException and SocketTimeoutException are IOException subclasses, so the first
            // test decides between the two messages by itself.
            if (!(cause instanceof IOException)
                    && !(cause instanceof ConnectException)
                    && !(cause instanceof SocketTimeoutException)) {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(getResources().getString(R.string.something_went_wrong_please_try_after_some_time));
            } else {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(getResources().getString(R.string.no_internet));
            }

        }
    }

    /**
     * Binds one Match per card, in matchesLists order.
     */
    class MiniScoreCardAdapter extends RecyclerView.Adapter<MiniScoreCardAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_miniscard, parent, false));
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Match match = matchesLists.get(position);

            // Flags load by team id; because placeholder and error use the same drawable, a
            // missing flag looks the same as one still loading.
            Picasso.with(activity)
                    .load(ConnectApi.getTeamFlag(getContext(), match.getTeam1().getId()))
                    .error(R.drawable.drawer_dp)
                    .placeholder(R.drawable.drawer_dp)
                    .into(holder.ivTeam1Flag);
            Picasso.with(activity)
                    .load(ConnectApi.getTeamFlag(getContext(), match.getTeam2().getId()))
                    .error(R.drawable.drawer_dp)
                    .placeholder(R.drawable.drawer_dp)
                    .into(holder.ivTeam2Flag);
            holder.tvSeries.setText(match.getSrs());
            holder.tvDesc.setText(match.getHeader().getMnum());
            holder.tvStatus.setText(String.format("%s %s", match.getHeader().getAddnStatus(), match.getHeader().getStatus()));
            // Reset on every bind, because a recycled holder may have had these rows hidden by an
            // earlier match without a miniscore.
            holder.llTeam1Runs.setVisibility(View.VISIBLE);
            holder.llTeam2Runs.setVisibility(View.VISIBLE);
            holder.tv_date.setText(match.getHeader().getStartdt());
            try {
                // Converts 24-hour to 12-hour time: "13:05" gives "1:05 PM" and "0:30" gives "0:30
                // AM". Any parse failure leaves tv_time empty.
                holder.tv_time.setText(new SimpleDateFormat("K:mm a").format(new SimpleDateFormat("H:mm").parse(match.getHeader().getStTme())));

            } catch (Throwable t) {
                holder.tv_time.setText("");
            }

            // Status colour follows the match state, compared case-insensitively; every other
            // state, such as "inprogress" or "innings break", falls through to red.
            if (match.getHeader().getMchState().equalsIgnoreCase(Constants.PREVIEW)) {
                holder.tvStatus.setTextColor(getResources().getColor(R.color.colorOne));
            } else if (match.getHeader().getMchState().equalsIgnoreCase(Constants.COMPLETE)) {
                holder.tvStatus.setTextColor(getResources().getColor(R.color.blue_500));
            } else if (match.getHeader().getMchState().equalsIgnoreCase(Constants.ABANDON)) {
                holder.tvStatus.setTextColor(getResources().getColor(R.color.colorThree));
            } else {
                holder.tvStatus.setTextColor(getResources().getColor(R.color.red_500));
            }

            // With no miniscore, both score rows are hidden and only the team names show.
            if (match.getMiniscore() != null) {

                holder.tvTeam1Name.setText(match.getTeam1().getsName());
                holder.tvTeam2Name.setText(match.getTeam2().getsName());

                // The batting side's id decides which column gets which score. Example: if it
                // equals team2's id, tvTeam2Run shows "batteamscore (overs)" and tvTeam1Run shows
                // the bowling team's score and overs.
                String batTeamId = match.getMiniscore().getBatteamid();

                if (batTeamId.equals(match.getTeam1().getId())) {
                    holder.tvTeam1Run.setText(String.format("%s (%s)", match.getMiniscore().getBatteamscore(),
                            match.getMiniscore().getOvers()));

                    holder.tvTeam2Run.setText(String.format("%s (%s)", match.getMiniscore().getBowlteamscore(),
                            match.getMiniscore().getBowlteamovers()));

                    // Set visible explicitly because the holder may be recycled from a bind that
                    // hid it.
                    holder.tvTeam1Run.setVisibility(View.VISIBLE);
                    // The bowling team's line is shown only when its overs value is non-null and
                    // non-empty; otherwise it is hidden.
                    if (match.getMiniscore().getBowlteamovers() == null || match.getMiniscore().getBowlteamovers().equals("")) {
                        holder.tvTeam2Run.setVisibility(View.GONE);
                    } else {
                        holder.tvTeam2Run.setVisibility(View.VISIBLE);
                    }

                } else if (batTeamId.equals(match.getTeam2().getId())) {
                    holder.tvTeam2Run.setText(String.format("%s (%s)", match.getMiniscore().getBatteamscore(),
                            match.getMiniscore().getOvers()));

                    holder.tvTeam1Run.setText(String.format("%s (%s)", match.getMiniscore().getBowlteamscore(),
                            match.getMiniscore().getBowlteamovers()));

                    holder.tvTeam2Run.setVisibility(View.VISIBLE);
                    if (match.getMiniscore().getBowlteamovers() == null || match.getMiniscore().getBowlteamovers().equals("")) {
                        holder.tvTeam1Run.setVisibility(View.GONE);
                    } else {
                        holder.tvTeam1Run.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.llTeam1Runs.setVisibility(View.GONE);
                holder.llTeam2Runs.setVisibility(View.GONE);
                holder.tvTeam1Name.setText(match.getTeam1().getsName());
                holder.tvTeam2Name.setText(match.getTeam2().getsName());
            }
        }

        @Override
        public int getItemCount() {
            return matchesLists.size();
        }

        /**
         * Looks up each child view once per holder so that binding does not search the layout
         * again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_date, tv_time, tvTeam1Name, tvTeam2Name, tvTeam1Run, tvTeam2Run, tvSchedule, tvPointsTable;
            LinearLayout llSchedule, llTeam1Runs, llTeam2Runs;
            TextView tvSeries, tvStatus, tvDesc;
            CircleImageView ivTeam1Flag, ivTeam2Flag;
            CardView cardView;

            public MyViewHolder(View itemView) {
                super(itemView);

                tv_date = itemView.findViewById(R.id.tv_date);
                tv_time = itemView.findViewById(R.id.tv_time);

                tvTeam1Name = itemView.findViewById(R.id.tvTeam1Name);
                tvTeam2Name = itemView.findViewById(R.id.tvTeam2Name);

                tvTeam1Run = itemView.findViewById(R.id.tvTeam1Run);
                tvTeam2Run = itemView.findViewById(R.id.tvTeam2Run);



                tvSchedule = itemView.findViewById(R.id.tvSchedule);
                tvPointsTable = itemView.findViewById(R.id.tvPointsTable);
                llSchedule = itemView.findViewById(R.id.llSchedule);
                llTeam1Runs = itemView.findViewById(R.id.llTeam1Runs);
                llTeam2Runs = itemView.findViewById(R.id.llTeam2Runs);
                tvSeries = itemView.findViewById(R.id.tvSeries);
                tvStatus = itemView.findViewById(R.id.tvStatus);
                tvDesc = itemView.findViewById(R.id.tvMatchDesc);
                ivTeam1Flag = itemView.findViewById(R.id.ivTeam1Flag);
                ivTeam2Flag = itemView.findViewById(R.id.ivTeam2Flag);
                //CardView
                cardView = itemView.findViewById(R.id.card_view);

                // The position is read when the card is tapped, not when it is bound, so the click
                // opens the match now at that position after the list has been refreshed.
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A card tapped while the list is being rebound has no position yet.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }

                        // Passes the match's data path, series id, description and match number as
                        // extras under these four keys.
                        startActivity(new Intent(getActivity(), MatchDetailsActivity.class).putExtra("dataPath", matchesLists.get(getAdapterPosition()).getDatapath())
                                .putExtra("seriesId", matchesLists.get(getAdapterPosition()).getSrsid())
                                .putExtra("title", matchesLists.get(getAdapterPosition()).getHeader().getMchDesc())
                                .putExtra("subTitle", matchesLists.get(getAdapterPosition()).getHeader().getMnum())
                        );


                        // Called right after the details activity is started.
                        GoogleAds.showInterstitial();

                    }
                });
            }
        }
    }
}
