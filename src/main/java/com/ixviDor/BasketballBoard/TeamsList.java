/*
 * Pairs a team name, which TeamActivity fills with a file path, with the focus flag that marks the
 * selected row in the list.
 */
package com.ixviDor.BasketballBoard;

public class TeamsList {
	
    private String mName;
    private Boolean mIsFocus;
	
    public TeamsList(String Name,Boolean IsFocus){
        mName = Name;
        mIsFocus = IsFocus;
    }
    
    public Boolean getmIsFocus() {
		return mIsFocus;
	}

	public void setmIsFocus(Boolean mIsFocus) {
		this.mIsFocus = mIsFocus;
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}



}
