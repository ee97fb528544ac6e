/*
 * Shows one match's details: the two team names and a list of title and description rows built
 * from a MatchDetail fetched from a remote endpoint. onViewCreated binds the views and adapter,
 * then fetchInfo starts an asynchronous GET whose JSON is parsed into MatchDetail and handed to
 * JsonParse. On success the response is stored in matchDetail and updateUI rebuilds the shared
 * infos list that InfoAdapter reads; on failure the info block is hidden and a message explains
 * why. initViews has to run before fetchInfo, since fetchInfo and both callbacks use the views it
 * looks up. Tapping either team opens MatchSquadsActivity on that team's tab with the stored match
 * as JSON.
 */
package com.video.asiacup2018.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.video.asiacup2018.GoogleAds;
import com.video.asiacup2018.MatchSquadsActivity;
import com.video.asiacup2018.Model.Info;
import com.video.asiacup2018.Model.MatchDetail;
import com.video.asiacup2018.R;
import com.video.asiacup2018.helper.DateConverters;
import com.video.asiacup2018.utils.ConnectApi;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

public class MatchInfoFragment extends Fragment {

    private boolean ad;

    RecyclerView rvInfo;
    TextView tvMessage,tvTeam1,tvTeam2;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read from the "dataPath" argument in onCreateView and passed to ConnectApi.getMatchDetails
     * to build the request URL; it stays null when the fragment has no arguments.
     */
    String dataPath;

    LinearLayout llTeam1;
    LinearLayout llTeam2;
    LinearLayout llSquads;

    LinearLayout llInfo;

    /**
     * Backing list for InfoAdapter; updateUI empties and refills it, and the adapter reads it by
     * position. info is a scratch reference reused for each row built.
     */
    ArrayList<Info> infos = new ArrayList<>();
    Info info;

    Activity activity;

    /**
     * Last successful response, set in onResponse and null before it; the team listeners send it
     * to the squads screen.
     */
    MatchDetail matchDetail;

    InfoAdapter infoAdapter;


    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity= getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (getArguments() != null) {
            dataPath = getArguments().getString("dataPath");
        }
        return inflater.inflate(R.layout.fragment_about, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        rvInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is attached before fetchInfo, because updateUI ends by notifying
        // infoAdapter.
        infoAdapter = new InfoAdapter();
        rvInfo.setAdapter(infoAdapter);


        fetchInfo();
        swipeRefreshLayout.setOnRefreshListener(new Refresh());
    }




    @Override
    public void onResume() {
        super.onResume();

    }

    private void initViews(View view) {

        rvInfo = view.findViewById(R.id.rvInfo);
        tvMessage = view.findViewById(R.id.tvMessage);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        tvTeam1 = view.findViewById(R.id.tvTeam1);
        tvTeam2 = view.findViewById(R.id.tvTeam2);

        llTeam1 = view.findViewById(R.id.llTeam1);
        llTeam2 = view.findViewById(R.id.llTeam2);
        llTeam1.setOnClickListener(new SquadsFirstTabListener());
        llTeam2.setOnClickListener(new SquadsSecondTabListener());

        llInfo = view.findViewById(R.id.llInfo);
        // Stays hidden until the first successful response, when updateUI makes it visible.
        llInfo.setVisibility(View.GONE);
        rvInfo.setNestedScrollingEnabled(false);

    }

    /**
     * A swipe calls fetchInfo again, and fetchInfo turns the spinner on itself.
     */
    class Refresh implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            fetchInfo();
        }
    }

    private void fetchInfo() {

        // Clears any earlier error message before the new attempt; onError shows it again if this
        // one fails too.
        tvMessage.setVisibility(View.GONE);

        swipeRefreshLayout.setRefreshing(true);

        // Asynchronous request; the body is parsed into a MatchDetail and delivered to a new
        // JsonParse, which both stops the spinner and updates the views.
        AndroidNetworking.get(ConnectApi.getMatchDetails(getContext(),dataPath)).build().getAsObject(MatchDetail.class,new JsonParse());
    }


    class JsonParse implements ParsedRequestListener<MatchDetail> {
        @Override
        public void onResponse(final MatchDetail response) {

            // The layout stays visible after a failed attempt, so a swipe can retry; updateUI
            // shows the rows that onError hides.
            swipeRefreshLayout.setVisibility(View.VISIBLE);

            matchDetail = response;


            // The rows are rebuilt before the spinner stops, so the refreshed data is in place
            // when the indicator goes away.
            updateUI();

            swipeRefreshLayout.setRefreshing(false);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onError(final ANError anError) {

            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }

            tvMessage.setVisibility(View.VISIBLE);
            // Hiding the info block keeps rows from an earlier load from showing next to the
            // error.
            llInfo.setVisibility(View.GONE);

            // Looks two levels down the cause chain; ConnectException and SocketTimeoutException
            // are both IOException subclasses, so any IOException there counts as no connection,
            // while a null cause or any other error gets the generic text.
            if (anError.getCause() != null
                    && (anError.getCause().getCause() instanceof IOException
                    || anError.getCause().getCause() instanceof ConnectException
                    || anError.getCause().getCause() instanceof SocketTimeoutException)
                    ) {
                tvMessage.setText("No internet connection");
            } else {
                tvMessage.setText("Something went wrong!\nPlease try after some time");
            }
        }

    }

    /**
     * Rebuilds the rows in a fixed order: Match, Series, Date, Time, Toss, Venue. Match, Series
     * and Toss are added only when their source string is non-empty; Date, Time and Venue are
     * always added. With a match number and series present but no toss winner, five rows result.
     */
    private void updateUI() {

        llInfo.setVisibility(View.VISIBLE);

        tvTeam1.setText(matchDetail.getTeam1().getName());
        tvTeam2.setText(matchDetail.getTeam2().getName());
        // Emptied first so a refresh replaces the rows instead of appending a second copy.
        infos.clear();

        if(!matchDetail.getHeader().getMnum().isEmpty()){
            info = new Info();
            info.setTitle("Match");
            info.setDescription(matchDetail.getHeader().getMnum());
            infos.add(info);
        }

        if(!matchDetail.getSrs().isEmpty()){
            info = new Info();
            info.setTitle("Series");
            info.setDescription(matchDetail.getSrs());
            infos.add(info);
        }

        // start time is given in seconds; appending "000" turns it into milliseconds
         info = new Info();
        info.setTitle("Date");
        // For example, a start time of 1536940800 is passed as "1536940800000"; Time uses the same
        // value with a different pattern.
        info.setDescription(DateConverters.FormatDate("EEE, MMM dd",String.format("%s000",  matchDetail.getHeader().getStart_time())));
        infos.add(info);

        info = new Info();
        info.setTitle("Time");
        info.setDescription(DateConverters.FormatDate("hh:mm a",String.format("%s000",  matchDetail.getHeader().getStart_time())));
        infos.add(info);

        if(!matchDetail.getHeader().getTW().isEmpty()){
            info = new Info();
            info.setTitle("Toss");
            // Toss text is the winner and the decision joined by " - ".
            info.setDescription(matchDetail.getHeader().getTW()+" - "+ matchDetail.getHeader().getDecisn());
            infos.add(info);
        }

        info = new Info();
        info.setTitle("Venue");
        // Venue text is the ground and the city joined by ", ".
        info.setDescription(matchDetail.getHeader().getGrnd()+", "+ matchDetail.getHeader().getVcity());
        infos.add(info);





        // A full data-set change is signalled because the whole list was replaced.
        infoAdapter.notifyDataSetChanged();

    }



    class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new InfoAdapter.MyViewHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.item_info, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            InfoAdapter.MyViewHolder vh = (InfoAdapter.MyViewHolder) holder;

            vh.tvTitle.setText(infos.get(position).getTitle());
            vh.tvDescription.setText(infos.get(position).getDescription());
            // Set on every bind, so a recycled holder gets a fresh listener that replaces the old
            // one; tapping any row shows an interstitial ad.
            vh.linear1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    GoogleAds.showInterstitial();
                }
            });

        }


        @Override
        public int getItemCount() {
            return infos.size();
        }


        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tvTitle,tvDescription;
            LinearLayout linear1;
            public MyViewHolder(final View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvDescription = itemView.findViewById(R.id.tvDescription);

                linear1 = itemView.findViewById(R.id.linear1);
            }
        }
    }



    class SquadsFirstTabListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {



            // Position 0 selects the first team's tab; the match is passed as a Gson JSON string.
            startActivity(new Intent(getActivity(), MatchSquadsActivity.class)
                    .putExtra("matchDetails", new Gson().toJson(matchDetail))
                    .putExtra("position",0));



            GoogleAds.showInterstitial();
        }
    }

    class SquadsSecondTabListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {



            // Same as the first team's listener, but position 1 selects the second team's tab.
            startActivity(new Intent(getActivity(), MatchSquadsActivity.class)
                    .putExtra("matchDetails", new Gson().toJson(matchDetail))
                    .putExtra("position",1));



            GoogleAds.showInterstitial();
        }
    }


}
