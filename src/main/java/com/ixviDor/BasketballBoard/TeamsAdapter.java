/*
 * Adapts the shared list of TeamsList entries to a ListView, with one row per team showing its
 * name, blue when focused and white otherwise. It holds the same list object the activity mutates,
 * so the activity calls notifyDataSetChanged after each change.
 */
package com.ixviDor.BasketballBoard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class TeamsAdapter extends BaseAdapter  {
 
    private Context mContext;
    private List<TeamsList> mTeams;
    
    public TeamsAdapter(Context context, List<TeamsList> teams){
        mContext = context;
        mTeams = teams;
    }
 
    @Override
    public int getCount() {
        return mTeams.size();
    }
 
    @Override
    public Object getItem(int pos) {
        return mTeams.get(pos);
    }
 
    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so ids shift when rows are removed.
        return pos;
    }
 
    @Override
    public View getView(int pos, View v, ViewGroup parent){
 
    	TextView tvTeamName ;
    	
    	TeamsList p;
    	
        p = mTeams.get(pos);
        
        // A recycled row is reused when given; only a null view is inflated.
        if (v == null) {
        	v = LayoutInflater.from(mContext).inflate(R.layout.teams_list, null);
        
        }
        
	        tvTeamName = (TextView) v.findViewById(R.id.tvTeamName);
	        tvTeamName.setText(p.getName());

	        if (p.getmIsFocus())
	        {
	        	tvTeamName.setBackgroundResource(R.color.blue);
	        } else {
        		tvTeamName.setBackgroundResource(R.color.white);
	        }
	        
        
        return v;
    }
	
}
