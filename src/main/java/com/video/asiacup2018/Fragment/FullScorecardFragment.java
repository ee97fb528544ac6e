/*
 * Downloads a match scorecard from a URL that ConnectApi builds from the "dataPath" argument,
 * flattens it into one list of mixed row objects, and shows that list in a RecyclerView whose
 * adapter picks a row layout from each item's class. onViewCreated binds the views, wires
 * pull-to-refresh, fetches once and schedules a Handler poll that fetches again every
 * Constants.REFRESH_RATE ms. Each successful response goes to a JsonParse listener, which rebuilds
 * objectList from scratch, updates the status line and notifies the adapter. objectList, scoreCard
 * and the bound views are shared by the network callback, the polling runnable and the adapter, so
 * initViews has to run before any fetch starts.
 */
package com.video.asiacup2018.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.video.asiacup2018.Constants;
import com.video.asiacup2018.Model.InningDetail;
import com.video.asiacup2018.Model.Player;
import com.video.asiacup2018.Model.ScoreCard;
import com.video.asiacup2018.Model.header.Batsman;
import com.video.asiacup2018.Model.header.Bowler;
import com.video.asiacup2018.Model.header.FallOfWicket;
import com.video.asiacup2018.Model.header.Inning;
import com.video.asiacup2018.Model.header.YetToBat;
import com.video.asiacup2018.R;
import com.video.asiacup2018.utils.ConnectApi;

import java.util.ArrayList;
import java.util.List;

public class FullScorecardFragment extends Fragment {
    /**
     * Read from the fragment arguments in onCreateView. It stays null when no arguments were set,
     * and every fetch passes it unchanged to ConnectApi.getScoreCard.
     */
    String dataPath;

    RecyclerView recyclerView;
    ScoreCardAdapter adapter;
    ScoreCard scoreCard;
    /**
     * The single source of rows for the adapter, mixing header models and score objects in display
     * order. Each successful response clears it and refills it completely instead of merging into
     * it.
     */
    List<Object> objectList=new ArrayList<>();
    /**
     * Captured in onCreate. JsonParse requires it to be non-null, together with isAdded, before it
     * touches any view.
     */
    Activity activity;
    SwipeRefreshLayout swipeRefreshLayout;
    int position=0;
    /**
     * Created in onCreateView and used both to start the poll and, in onDestroyView and onDestroy,
     * to cancel it.
     */
    Handler handler;
    Runnable runnable;
    TextView tvMessage,tvStatus;
    LinearLayout llMatchNotStarted,llContent;
    /**
     * Counts successful responses that reached an attached fragment. onError treats zero as
     * "nothing shown yet", so it only switches to the not-started panel if no load has ever
     * succeeded.
     */
    int times=0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=getActivity();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments this block is skipped and dataPath stays null.
        if (getArguments() != null) {
            dataPath=getArguments().getString("dataPath");
        }
        // The no-argument Handler binds to the Looper of the calling thread, which is the main
        // thread during onCreateView. Posted runnables therefore run on the main thread and can
        // touch views.
        handler = new Handler();
        return inflater.inflate(R.layout.fragment_scorecard_new, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. initViews binds swipeRefreshLayout, which setListener and
        // fetchScoreCard both use. The adapter is attached before the first fetch so that
        // notifyDataSetChanged in the response has a target.
        initViews(view);
        setListener();
        adapter=new ScoreCardAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        fetchScoreCard();
        // autoRefreshMatch only creates the runnable, and the next line posts it. The first poll
        // therefore runs one REFRESH_RATE interval after the immediate fetch above.
        autoRefreshMatch();
        handler.postDelayed(runnable, Constants.REFRESH_RATE);
    }


    /**
     * Must be called before anything posts runnable; otherwise postDelayed would receive a null
     * field.
     */
    private void autoRefreshMatch() {
        runnable = new SwipeRefresh();
    }
    /**
     * Each run shows the spinner, fetches again and posts itself back after Constants.REFRESH_RATE
     * ms. This gives a polling chain that continues until onDestroyView or onDestroy removes it.
     */
    class SwipeRefresh implements Runnable {

        @Override
        public void run() {
            swipeRefreshLayout.setRefreshing(true);
            fetchScoreCard();
            // This reposts the same runnable field instance, so handler.removeCallbacks(runnable)
            // in onDestroyView or onDestroy cancels the pending run.
            handler.postDelayed(runnable, Constants.REFRESH_RATE);
        }
    }


    /**
     * Shows the spinner, then starts an asynchronous GET whose body is parsed into a ScoreCard and
     * delivered to a new JsonParse listener. Each call is independent and nothing here cancels an
     * earlier one, so a manual refresh during a poll produces two responses, and each of them
     * rebuilds the list on its own.
     */
    private void fetchScoreCard() {
        swipeRefreshLayout.setRefreshing(true);
        AndroidNetworking.get(ConnectApi.getScoreCard(getContext(),dataPath)).build().getAsObject(ScoreCard.class, new JsonParse());
    }
    /**
     * Turns one ScoreCard into rows, in this order for each innings: an innings header, the
     * batsman header and batsmen, extras, total, the did-not-bat line, the bowler header and
     * bowlers, then the fall-of-wickets header and entries.
     */
    class JsonParse implements ParsedRequestListener<ScoreCard> {
        @Override
        public void onResponse(ScoreCard response) {
            // If the response arrives after the fragment has left its activity, it is dropped
            // without touching any view.
            if (activity != null && isAdded()) {
                times++;
                // Stored before updateUI and getPlayerName run, because both of them read
                // scoreCard rather than the response argument.
                scoreCard=response;
                swipeRefreshLayout.setRefreshing(false);
                // The list is cleared before the header check. A response without a header
                // therefore also leaves the list empty, and the notify call below removes the old
                // rows.
                objectList.clear();
                // With no header, updateUI is skipped, so tvStatus keeps whatever text it showed
                // before.
                if(scoreCard.getHeader()==null) {
                    llContent.setVisibility(View.GONE);
                    llMatchNotStarted.setVisibility(View.VISIBLE);
               }
               else {
                    updateUI();
                    if(response.getInnings()!=null) {
                        llContent.setVisibility(View.VISIBLE);
                        llMatchNotStarted.setVisibility(View.GONE);
                        // The innings count arrives as a string and is parsed with
                        // Integer.valueOf, numbered from 1. For example, "2" gives two passes that
                        // read getFirst and then getSecond. A count above 4 matches none of the
                        // branches and keeps the freshly constructed InningDetail.
                        for (int i = 1; i <= Integer.valueOf(response.getHeader().getNoOfIngs()); i++) {
                            position++;
                            InningDetail inningDetail = new InningDetail();
                            if (i == 1) {
                                inningDetail = response.getInnings().getFirst();
                            } else if (i == 2) {
                                inningDetail = response.getInnings().getSecond();
                            } else if (i == 3) {
                                inningDetail = response.getInnings().getThird();
                            } else if (i == 4) {
                                inningDetail = response.getInnings().getFourth();
                            }
                            // For example, runs 245, wickets 7 and overs 50 give the subtitle "245
                            // - 7 (50)". The title joins the batting team and the innings
                            // description with a space.
                            Inning inning = new Inning();
                            inning.setTitle(inningDetail.getBattingteam() + " " + inningDetail.getInnDesc());
                            inning.setSubTitle(inningDetail.getRuns() + " - " + inningDetail.getWickets() + " (" + inningDetail.getOvers() + ")");
                            objectList.add(inning);
                            if (inningDetail.getBatsmen() != null) {
                                // This Batsman object carries only column labels, not a player.
                                // The adapter tells it apart from the InningDetail.Batsman score
                                // rows by its class.
                                Batsman batsman = new Batsman();
                                batsman.setTitle("Batsman");
                                batsman.setRun("R");
                                batsman.setBall("B");
                                batsman.setFours("4s");
                                batsman.setSixes("6s");
                                batsman.setSr("SR");
                                objectList.add(batsman);
                                // Player names are resolved from ids and written onto the response
                                // objects themselves before they are added, so the adapter can
                                // read getName directly.
                                for (int k = 0; k < inningDetail.getBatsmen().size(); k++) {
                                    inningDetail.getBatsmen().get(k).setName(getPlayerName(inningDetail.getBatsmen().get(k).getBatsmanId()));
                                }
                                objectList.addAll(inningDetail.getBatsmen());
                            }
                            // Extras and the total each become a single row, and only when the
                            // response includes them.
                            if (inningDetail.getExtras() != null) {
                                objectList.add(inningDetail.getExtras());
                            }
                            if (inningDetail.getTotal() != null) {
                                objectList.add(inningDetail.getTotal());
                            }
                            // The whole did-not-bat string is shown as one subtitle. A null or
                            // empty value adds no row.
                            if (inningDetail.getNextbatsman() != null && !inningDetail.getNextbatsman().isEmpty() && !inningDetail.getNextbatsman().equals("")) {
                                YetToBat yetToBat = new YetToBat();
                                yetToBat.setTitle(getResources().getString(R.string.did_not_bat));
                                yetToBat.setSubTitle(inningDetail.getNextbatsman());
                                objectList.add(yetToBat);
                            }
                            if (inningDetail.getBowlers() != null) {
                                // A column-label row for the bowling table, again a separate class
                                // from the InningDetail.Bowler score rows.
                                Bowler bowler = new Bowler();
                                bowler.setTitle("Bowler");
                                bowler.setOver("O");
                                bowler.setMaiden("M");
                                bowler.setRun("R");
                                bowler.setWicket("W");
                                bowler.setEconomy("ER");
                                objectList.add(bowler);
                                for (int k = 0; k < inningDetail.getBowlers().size(); k++) {
                                    inningDetail.getBowlers().get(k).setName(getPlayerName(inningDetail.getBowlers().get(k).getBowlerId()));
                                }
                                objectList.addAll(inningDetail.getBowlers());
                            }
                            // Unlike the batsmen and bowlers, which get a header whenever their
                            // list is non-null, the fall-of-wickets header needs at least one
                            // entry. An innings with no wickets shows no fall-of-wickets section.
                            if (inningDetail.getFow() != null && inningDetail.getFow().size() > 0) {
                                FallOfWicket fallOfWicket = new FallOfWicket();
                                fallOfWicket.setTitle("Fall of Wickets");
                                fallOfWicket.setScore("Score");
                                fallOfWicket.setOver("Over");
                                objectList.add(fallOfWicket);
                                for (int k = 0; k < inningDetail.getFow().size(); k++) {
                                    // Each entry is named after the dismissed batsman's id. An id
                                    // missing from the player list gives an empty name.
                                    inningDetail.getFow().get(k).setName(getPlayerName(inningDetail.getFow().get(k).getOutBatsmanId()));
                                }
                                objectList.addAll(inningDetail.getFow());
                            }
                        }
                    }
                    else {
                        llContent.setVisibility(View.GONE);
                        llMatchNotStarted.setVisibility(View.VISIBLE);
                    }
                }
                // Runs for every accepted response, including one without a header, so the
                // RecyclerView always matches the list that was just rebuilt.
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(ANError anError) {
            // The spinner is stopped before the isAdded check, so it also stops on a fragment
            // whose view is still bound but which has been detached.
            swipeRefreshLayout.setRefreshing(false);
            // A fragment that has left its activity has no resources to show a message with.
            if (!isAdded()) {
                return;
            }
            // Only a failure before any successful load swaps in the not-started panel. Later
            // failures leave the last scorecard visible and just show the toast.
            if(times==0) {
                llContent.setVisibility(View.GONE);
                llMatchNotStarted.setVisibility(View.VISIBLE);
            }
            Toast.makeText(getContext(),getResources().getString(R.string.check_internet),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Sets the status line from the header of the stored scoreCard. For a non-null match state
     * other than PREVIEW or ABANDON (compared ignoring case), the text color is chosen: COMPLETE
     * gives blue_500 and any other such state gives red_500. In the remaining cases the previous
     * color stays.
     */
    private void updateUI() {
        if (scoreCard.getHeader() != null) {
            if (scoreCard.getHeader().getMchState()!=null && !scoreCard.getHeader().getMchState().equalsIgnoreCase(Constants.PREVIEW) && !scoreCard.getHeader().getMchState().equalsIgnoreCase(Constants.ABANDON)) {
                // getResources needs the fragment to be attached, so the color is only set while
                // getActivity is non-null.
                if (getActivity() != null) {
                    if (scoreCard.getHeader().getMchState().equalsIgnoreCase(Constants.PREVIEW))
                        tvStatus.setTextColor(getResources().getColor(R.color.colorOne));
                    else if (scoreCard.getHeader().getMchState().equalsIgnoreCase(Constants.COMPLETE))
                        tvStatus.setTextColor(getResources().getColor(R.color.blue_500));
                    else if (scoreCard.getHeader().getMchState().equalsIgnoreCase(Constants.ABANDON))
                        tvStatus.setTextColor(getResources().getColor(R.color.colorThree));
                    else
                        tvStatus.setTextColor(getResources().getColor(R.color.red_500));
                }
            }
            // An empty additional status shows the status alone. Otherwise the two are joined, for
            // example "Rain" and "Delayed" become "Rain - Delayed".
            if (scoreCard.getHeader().getAddnStatus().isEmpty())
                tvStatus.setText(String.format("%s", scoreCard.getHeader().getStatus()));
            else
                tvStatus.setText(String.format("%s - %s", scoreCard.getHeader().getAddnStatus(),scoreCard.getHeader().getStatus()));
        }
    }

    /**
     * Renders objectList with ten row kinds. getItemViewType maps each item's class to a type
     * constant, onCreateViewHolder inflates the layout for that type, and onBindViewHolder casts
     * the item back to its class, so these three have to stay in step.
     */
    class ScoreCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        /**
         * The type numbers start at 1, so none of them collides with the base adapter's default
         * type of 0.
         */
        final int INNING_HEADER=1;
        final int BATSMAN_HEADER=2;
        final int BATSMAN=3;
        final int EXTRAS=4;
        final int TOTAL=5;
        final int YETTOBAT=6;
        final int BOWLER_HEADER=7;
        final int BOWLER=8;
        final int FOW_HEADER=9;
        final int FOW=10;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder=null;
            switch (viewType)
            {
                case INNING_HEADER:
                    View viewInningHeader= LayoutInflater.from(getContext()).inflate(R.layout.item_header_inning,parent,false);
                    viewHolder=new InningHeaderViewHolder(viewInningHeader);
                    break;
                case BATSMAN_HEADER:
                    View viewBatsmanHeader= LayoutInflater.from(getContext()).inflate(R.layout.item_header_batsman,parent,false);
                    viewHolder=new BatsmanHeaderViewHolder(viewBatsmanHeader);
                    break;

                case BATSMAN:
                    View viewBatsman= LayoutInflater.from(getContext()).inflate(R.layout.item_batsman,parent,false);
                    viewHolder=new BatsmanViewHolder(viewBatsman);
                    break;
                case BOWLER_HEADER:
                    View viewBowlerHeader= LayoutInflater.from(getContext()).inflate(R.layout.item_header_bowler,parent,false);
                    viewHolder=new BowlerHeaderViewHolder(viewBowlerHeader);
                    break;
                case BOWLER:
                    View viewBowler= LayoutInflater.from(getContext()).inflate(R.layout.item_bowler,parent,false);
                    viewHolder=new BowlerViewHolder(viewBowler);
                    break;
                case FOW_HEADER:
                    View viewFOWHeader= LayoutInflater.from(getContext()).inflate(R.layout.item_header_fow,parent,false);
                    viewHolder=new FOWHeaderViewHolder(viewFOWHeader);
                    break;
                case FOW:
                    View viewFOW= LayoutInflater.from(getContext()).inflate(R.layout.item_fow,parent,false);
                    viewHolder=new FOWViewHolder(viewFOW);
                    break;
                case EXTRAS:
                    View viewExtras= LayoutInflater.from(getContext()).inflate(R.layout.item_extras,parent,false);
                    viewHolder=new ExtrasViewHolder(viewExtras);
                    break;
                case TOTAL:
                    View viewTotal= LayoutInflater.from(getContext()).inflate(R.layout.item_total,parent,false);
                    viewHolder=new TotalViewHolder(viewTotal);
                    break;
                case YETTOBAT:
                    View viewYettoBat= LayoutInflater.from(getContext()).inflate(R.layout.item_nextbatsman,parent,false);
                    viewHolder=new NextBatsmanViewHolder(viewYettoBat);
                    break;
            }
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // Starts from the base adapter's default type and replaces it based on the item's
            // class. Header models and InningDetail's nested score classes are different classes,
            // so a header and its rows always get different types.
            int itemType=super.getItemViewType(position);
            if(objectList.get(position) instanceof Inning)
                itemType=INNING_HEADER;
            else if(objectList.get(position) instanceof Batsman)
                itemType=BATSMAN_HEADER;
            else if(objectList.get(position) instanceof InningDetail.Batsman)
                itemType=BATSMAN;
            else if(objectList.get(position) instanceof InningDetail.Extras)
                itemType=EXTRAS;
            else if(objectList.get(position) instanceof InningDetail.Total)
                itemType=TOTAL;
            else if(objectList.get(position) instanceof YetToBat)
                itemType=YETTOBAT;
            else if(objectList.get(position) instanceof Bowler)
                itemType=BOWLER_HEADER;
            else if(objectList.get(position) instanceof InningDetail.Bowler)
                itemType=BOWLER;
            else if(objectList.get(position) instanceof FallOfWicket)
                itemType=FOW_HEADER;
            else if(objectList.get(position) instanceof InningDetail.Fow)
                itemType=FOW;

            return itemType;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Switches on the type the holder was created with. The cast of
            // objectList.get(position) is valid as long as the list has not changed between layout
            // and bind, which holds because every rebuild is followed by notifyDataSetChanged.
            switch (holder.getItemViewType())
            {
                case INNING_HEADER:
                    InningHeaderViewHolder inningHeaderViewHolder=(InningHeaderViewHolder)holder;
                    Inning inning=(Inning)objectList.get(position);
                    inningHeaderViewHolder.tvTitle.setText(inning.getTitle());
                    inningHeaderViewHolder.tvSubTitle.setText(inning.getSubTitle());
                    break;
                case BATSMAN_HEADER:
                    BatsmanHeaderViewHolder batsmanHeaderViewHolder=(BatsmanHeaderViewHolder)holder;
                    Batsman batsman=(Batsman)objectList.get(position);
                    batsmanHeaderViewHolder.tvTitle.setText(batsman.getTitle());
                    batsmanHeaderViewHolder.tvRun.setText(batsman.getRun());
                    batsmanHeaderViewHolder.tvBall.setText(batsman.getBall());
                    batsmanHeaderViewHolder.tv4s.setText(batsman.getFours());
                    batsmanHeaderViewHolder.tv6s.setText(batsman.getSixes());
                    batsmanHeaderViewHolder.tvSr.setText(batsman.getSr());
                    break;
                case BATSMAN:
                    BatsmanViewHolder batsmanViewHolder=(BatsmanViewHolder)holder;
                    InningDetail.Batsman batsmanScore=(InningDetail.Batsman) objectList.get(position);
                    batsmanViewHolder.tvTitle.setText(batsmanScore.getName());
                    batsmanViewHolder.tvRun.setText(batsmanScore.getRun());
                    batsmanViewHolder.tvBall.setText(batsmanScore.getBall());
                    batsmanViewHolder.tv4s.setText(batsmanScore.getFour());
                    batsmanViewHolder.tv6s.setText(batsmanScore.getSix());
                    batsmanViewHolder.tvSr.setText(batsmanScore.getSr());
                    batsmanViewHolder.tvOutDesc.setText(batsmanScore.getOutdescription());
                    batsmanViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    break;
                case BOWLER_HEADER:
                    BowlerHeaderViewHolder bowlerHeaderViewHolder=(BowlerHeaderViewHolder)holder;
                    Bowler bowler=(Bowler)objectList.get(position);
                    bowlerHeaderViewHolder.tvTitle.setText(bowler.getTitle());
                    bowlerHeaderViewHolder.tvEr.setText(bowler.getEconomy());
                    bowlerHeaderViewHolder.tvWicket.setText(bowler.getWicket());
                    bowlerHeaderViewHolder.tvMaiden.setText(bowler.getMaiden());
                    bowlerHeaderViewHolder.tvOver.setText(bowler.getOver());
                    bowlerHeaderViewHolder.tvRun.setText(bowler.getRun());
                    break;
                case BOWLER:
                    BowlerViewHolder bowlerViewHolder=(BowlerViewHolder)holder;
                    InningDetail.Bowler bowlerScore=(InningDetail.Bowler) objectList.get(position);
                    bowlerViewHolder.tvTitle.setText(bowlerScore.getName());
                    // The ER column of a bowler row is filled from the bowler's getSr value.
                    bowlerViewHolder.tvEr.setText(bowlerScore.getSr());
                    bowlerViewHolder.tvWicket.setText(bowlerScore.getWicket());
                    bowlerViewHolder.tvMaiden.setText(bowlerScore.getMaiden());
                    bowlerViewHolder.tvOver.setText(bowlerScore.getOver());
                    bowlerViewHolder.tvRun.setText(bowlerScore.getRun());
                    bowlerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    break;
                case FOW_HEADER:
                    FOWHeaderViewHolder fowHeaderViewHolder=(FOWHeaderViewHolder)holder;
                    FallOfWicket fallOfWicket=(FallOfWicket)objectList.get(position);
                    fowHeaderViewHolder.tvOver.setText(fallOfWicket.getOver());
                    fowHeaderViewHolder.tvTitle.setText(fallOfWicket.getTitle());
                    fowHeaderViewHolder.tvScore.setText(fallOfWicket.getScore());
                    break;
                case FOW:
                    FOWViewHolder fowViewHolder=(FOWViewHolder)holder;
                    InningDetail.Fow fow=(InningDetail.Fow) objectList.get(position);
                    // The over number goes into tvOver and the dismissed batsman's resolved name
                    // into tvTitle. For example, run 120 and wicket number 3 show as "120-3".
                    fowViewHolder.tvOver.setText(fow.getOvernbr());
                    fowViewHolder.tvTitle.setText(fow.getName());
                    fowViewHolder.tvScore.setText(String.format("%s-%s",fow.getRun(),fow.getWicketnbr()));
                    fowViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    break;
                case EXTRAS:
                    ExtrasViewHolder extrasViewHolder=(ExtrasViewHolder)holder;
                    InningDetail.Extras extras=(InningDetail.Extras) objectList.get(position);
                    // The title is fixed text. For example, byes 1, leg byes 2, wides 5, no balls
                    // 0 and penalty 0 give the subtitle "b 1, lb 2, w 5, nb 0, p 0".
                    extrasViewHolder.tvTitle.setText("Extras");
                    extrasViewHolder.tvRun.setText(extras.getTotal());
                    extrasViewHolder.tvSubTitle.setText(String.format("b %s, lb %s, w %s, nb %s, p %s",extras.getByes(),extras.getLegByes(),extras.getWideBalls(),extras.getNoBalls(),extras.getPenalty()));
                    break;
                case TOTAL:
                    TotalViewHolder totalViewHolder=(TotalViewHolder)holder;
                    InningDetail.Total total=(InningDetail.Total) objectList.get(position);
                    // For example, runs 245, wickets 7, overs 50 and rate 4.90 show as "245-7
                    // (50)" and "CRR 4.90".
                    totalViewHolder.tvRun.setText(String.format("%s-%s (%s)",total.getRuns(),total.getWickets(),total.getOvers()));
                    totalViewHolder.tvCrr.setText(String.format("CRR %s",total.getRurrate()));
                    break;

                case YETTOBAT:
                    NextBatsmanViewHolder nextBatsmanViewHolder=(NextBatsmanViewHolder)holder;
                    YetToBat yetToBat=(YetToBat)objectList.get(position);
                    nextBatsmanViewHolder.tvTitle.setText(yetToBat.getTitle());
                    nextBatsmanViewHolder.tvSubTitle.setText(yetToBat.getSubTitle());
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so the count changes as soon as JsonParse clears or
            // refills it, and the following notifyDataSetChanged makes the RecyclerView catch up.
            return objectList.size();
        }

        /**
         * Each holder looks up its TextViews once, when it is created, so binding only has to set
         * text. The header and row holders for a table use the same ids, such as tvTitle and
         * tvRun.
         */
        class NextBatsmanViewHolder extends RecyclerView.ViewHolder {
            TextView tvSubTitle,tvTitle;
            public NextBatsmanViewHolder(View itemView) {
                super(itemView);
                tvSubTitle=itemView.findViewById(R.id.tvSubTitle);
                tvTitle=itemView.findViewById(R.id.tvTitle);
            }
        }

        class TotalViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle,tvRun,tvCrr;
            public TotalViewHolder(View itemView) {
                super(itemView);
                tvTitle=itemView.findViewById(R.id.tvTitle);
                tvRun=itemView.findViewById(R.id.tvRun);
                tvCrr=itemView.findViewById(R.id.tvCrr);
            }
        }
        class ExtrasViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle,tvRun,tvSubTitle;
            public ExtrasViewHolder(View itemView) {
                super(itemView);
                tvTitle=itemView.findViewById(R.id.tvTitle);
                tvRun=itemView.findViewById(R.id.tvRun);
                tvSubTitle=itemView.findViewById(R.id.tvSubTitle);
            }
        }
        class InningHeaderViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle,tvSubTitle;
            public InningHeaderViewHolder(View itemView) {
                super(itemView);
                tvSubTitle=itemView.findViewById(R.id.tvSubTitle);
                tvTitle=itemView.findViewById(R.id.tvTitle);
            }
        }
        class FOWViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle,tvOver,tvScore;
            public FOWViewHolder(View itemView) {
                super(itemView);
                tvTitle=itemView.findViewById(R.id.tvTitle);
                tvScore=itemView.findViewById(R.id.tvScore);
                tvOver=itemView.findViewById(R.id.tvOver);
            }
        }
        class FOWHeaderViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle,tvOver,tvScore;
            public FOWHeaderViewHolder(View itemView) {
                super(itemView);
                tvTitle=itemView.findViewById(R.id.tvTitle);
                tvScore=itemView.findViewById(R.id.tvScore);
                tvOver=itemView.findViewById(R.id.tvOver);
            }
        }
        /**
         * The bowler row and bowler header holders look up the same six ids in their respective
         * layouts.
         */
        class BowlerViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle,tvOver,tvMaiden,tvRun,tvWicket,tvEr;
            public BowlerViewHolder(View itemView) {
                super(itemView);
                tvTitle=itemView.findViewById(R.id.tvTitle);
                tvRun=itemView.findViewById(R.id.tvRun);
                tvWicket=itemView.findViewById(R.id.tvWicket);
                tvOver=itemView.findViewById(R.id.tvOver);
                tvMaiden=itemView.findViewById(R.id.tvMaiden);
                tvEr=itemView.findViewById(R.id.tvEr);
            }
        }
        class BowlerHeaderViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle,tvOver,tvMaiden,tvRun,tvWicket,tvEr;
            public BowlerHeaderViewHolder(View itemView) {
                super(itemView);
                tvTitle=itemView.findViewById(R.id.tvTitle);
                tvRun=itemView.findViewById(R.id.tvRun);
                tvWicket=itemView.findViewById(R.id.tvWicket);
                tvOver=itemView.findViewById(R.id.tvOver);
                tvMaiden=itemView.findViewById(R.id.tvMaiden);
                tvEr=itemView.findViewById(R.id.tvEr);
            }
        }
        class BatsmanViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle,tvBall,tv4s,tv6s,tvRun,tvSr,tvOutDesc;
            public BatsmanViewHolder(View itemView) {
                super(itemView);
                tvTitle=itemView.findViewById(R.id.tvTitle);
                tvRun=itemView.findViewById(R.id.tvRun);
                tvBall=itemView.findViewById(R.id.tvBall);
                tv4s=itemView.findViewById(R.id.tv4s);
                tv6s=itemView.findViewById(R.id.tv6s);
                tvSr=itemView.findViewById(R.id.tvSr);
                tvOutDesc=itemView.findViewById(R.id.tvOutDesc);
            }
        }
        class BatsmanHeaderViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle,tvBall,tv4s,tv6s,tvRun,tvSr;
            public BatsmanHeaderViewHolder(View itemView) {
                super(itemView);
                tvTitle=itemView.findViewById(R.id.tvTitle);
                tvRun=itemView.findViewById(R.id.tvRun);
                tvBall=itemView.findViewById(R.id.tvBall);
                tv4s=itemView.findViewById(R.id.tv4s);
                tv6s=itemView.findViewById(R.id.tv6s);
                tvSr=itemView.findViewById(R.id.tvSr);
            }
        }
    }

            /**
             * Looks up the player by passing a Player built from the id to List.indexOf, so a
             * match depends on how Player defines equals. On a match it returns that player's
             * getfName. Each lookup scans the whole list, so building one innings does one scan
             * per batsman, bowler and fall-of-wickets entry.
             */
            private String getPlayerName(String playerId) {
            String name="";
            int pos=scoreCard.getPlayers().indexOf(new Player(playerId));
            // Unknown player ids keep an empty name
            if(pos>=0)
                name=scoreCard.getPlayers().get(pos).getfName();
            return name;
        }

    /**
     * Pulling down starts a fetch without touching the poll, which keeps its own schedule.
     */
    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchScoreCard();
            }
        });
    }

    /**
     * Must run before setListener and fetchScoreCard, since both dereference swipeRefreshLayout,
     * and before any response, since JsonParse and updateUI use the panels and tvStatus.
     */
    private void initViews(View view) {
        tvMessage=view.findViewById(R.id.tvMessage);
        recyclerView=view.findViewById(R.id.rvScoreCard);
        swipeRefreshLayout=view.findViewById(R.id.swipeRefreshLayout);
        tvStatus=view.findViewById(R.id.tvStatus);
        llContent=view.findViewById(R.id.llContent);
        llMatchNotStarted=view.findViewById(R.id.llMatchNotStarted);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The polling chain ends with the view; onViewCreated starts a new one for the next view.
        if(handler!=null && runnable!=null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If onDestroyView already removed the callback, this second removal finds nothing pending
        // and has no effect.
        if(handler!=null && runnable!=null) {
            handler.removeCallbacks(runnable);
            Log.e("DEBUG","Scorecard destroyed");
        }
    }
}
