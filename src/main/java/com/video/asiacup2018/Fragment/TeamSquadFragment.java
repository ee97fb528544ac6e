/*
 * Lists the players of one team in one series, each row showing name, role and a face image, over
 * a background colour that alternates by row. onCreateView reads the series and team ids from the
 * arguments, and onViewCreated binds the views, attaches SquadAdapter and starts fetchPlayers. The
 * request parses a JSON array into Player objects; JsonParse copies them into the shared players
 * list and notifies the adapter, or shows a no-record or error message instead. Both callbacks
 * stop the spinner and then return early when the fragment is no longer added, and a swipe runs
 * the fetch again.
 */
package com.video.asiacup2018.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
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
import com.squareup.picasso.Picasso;
import com.video.asiacup2018.Model.Player;
import com.video.asiacup2018.R;
import com.video.asiacup2018.utils.ConnectApi;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class TeamSquadFragment extends Fragment{

    RecyclerView rvSquad;
    TextView tvMessage;
    SwipeRefreshLayout swipeRefreshLayout;

    Activity activity;

    /**
     * seriesId and teamId both come from the arguments and together select the squad requested
     * from ConnectApi.getSeriesTeamSquad.
     */
    String seriesId;
    String teamId;

    SquadAdapter squadAdapter;

    /**
     * Backing list for SquadAdapter; each response clears it before refilling.
     */
    ArrayList<Player> players = new ArrayList<>();

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity= getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getArguments() is used without a check, so this fragment must be created with an
        // arguments Bundle holding "seriesId" and "teamId".
        seriesId = getArguments().getString("seriesId");
        teamId = getArguments().getString("teamId");

        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
        rvSquad.setLayoutManager(new LinearLayoutManager(getContext()));
        squadAdapter = new SquadAdapter();
        // The adapter is attached before fetchPlayers so the response callback has something to
        // notify.
        rvSquad.setAdapter(squadAdapter);

        fetchPlayers();
        swipeRefreshLayout.setOnRefreshListener(new Refresh());

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(View view) {

        rvSquad = view.findViewById(R.id.rvSquad);
        tvMessage = view.findViewById(R.id.tvMessage);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    /**
     * A swipe calls fetchPlayers again, and fetchPlayers turns the spinner on itself.
     */
    class Refresh implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            fetchPlayers();
        }
    }

    private void fetchPlayers() {
        // The spinner is stopped in both onResponse and onError, and any earlier message is hidden
        // until the outcome of this request is known.
        swipeRefreshLayout.setRefreshing(true);
        tvMessage.setVisibility(View.GONE);
        // getAsObjectList parses the response body as a JSON array of Player and passes the list
        // to a new JsonParse.
        AndroidNetworking.get(ConnectApi.getSeriesTeamSquad(getContext(),seriesId,teamId)).build().getAsObjectList(Player.class,new JsonParse());
    }


    class JsonParse implements ParsedRequestListener<List<Player>> {
        @Override
        public void onResponse(final List<Player> response) {

            // Cleared first so a refresh replaces the squad rather than appending to it.
            players.clear();

            swipeRefreshLayout.setRefreshing(false);
            // A fragment that has left its activity has no resources to show a message with.
            if (!isAdded()) {
                return;
            }

            // An empty array shows the no-record text; the list stays empty, so the adapter shows
            // zero rows.
            if(response.size()>0){
                tvMessage.setVisibility(View.GONE);
                players.addAll(response);
            }else{
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(getResources().getString(R.string.no_record));
            }
            squadAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(final ANError anError) {

            swipeRefreshLayout.setRefreshing(false);
            if (!isAdded()) {
                return;
            }
            tvMessage.setVisibility(View.VISIBLE);
            // Same classification as in MatchInfoFragment: any IOException two levels down the
            // cause chain shows the no-internet string, and anything else, including a null cause,
            // shows the generic string.
            if (anError.getCause() != null
                    && (anError.getCause().getCause() instanceof IOException
                    || anError.getCause().getCause() instanceof ConnectException
                    || anError.getCause().getCause() instanceof SocketTimeoutException)
                    ) {
                tvMessage.setText(getResources().getString(R.string.no_internet));
            } else {
                tvMessage.setText(getResources().getString(R.string.something_went_wrong_please_try_after_some_time));
            }
        }

    }

    class SquadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_squad_player, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            MyViewHolder vh = (MyViewHolder) holder;
            vh.tvPlayer.setText(players.get(position).getF_name());
            vh.tvRole.setText(players.get(position).getRole());

            // The face URL is built from the player's id; drawer_dp is shown while the image loads
            // and again if the load fails.
            Picasso.with(getContext())
                    .load(ConnectApi.getProfileFace(getContext(),players.get(position).getId()))
                    .error(R.drawable.drawer_dp)
                    .placeholder(R.drawable.drawer_dp)
                    .into(vh.ivPlayer);

            // Even positions (0, 2, 4 and so on) get colorPrimaryDark and odd positions
            // colorDark3. Both branches set a colour because a recycled row keeps whatever
            // background it had before.
            if(position%2==0){
                vh.linear_player.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            }else {
                vh.linear_player.setBackgroundColor(getResources().getColor(R.color.colorDark3));
            }

        }


        @Override
        public int getItemCount() {
            return players.size();
        }


        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tvPlayer;
            TextView tvRole;
            LinearLayout linear_player;
            CircleImageView ivPlayer;
            CardView card_view;
            public MyViewHolder(final View itemView) {
                super(itemView);

                linear_player = itemView.findViewById(R.id.linear_player);
                ivPlayer = itemView.findViewById(R.id.ivPlayer);
                tvPlayer = itemView.findViewById(R.id.tvPlayer);
                tvRole = itemView.findViewById(R.id.tvRole);
                card_view = itemView.findViewById(R.id.card_view);

                card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

            }
        }
    }

}
