/*
 * Groups the two Team objects, the Ball and the DrawingMarkers into one snapshot that Undo keeps
 * in its history list. The constructor and setters store the references they are given, so a
 * snapshot stays unchanged only if callers do not modify those objects later.
 */
package com.ixviDor.BasketballBoard;

import com.ixviDor.TeamEdit.Team;

public class UndoClasses {

	private Team mTeamOben;
	private Team mTeamUnten;
	private Ball mBall;
	private DrawingMarkers mDrawingMarkers;
	
	public UndoClasses(Team aTeamOben,Team aTeamUnten, Ball aBall,DrawingMarkers aDrawingMarkers) {
		mTeamOben = aTeamOben;
		mTeamUnten = aTeamUnten;
		mBall = aBall;
		mDrawingMarkers = aDrawingMarkers;
	}
	
	public Team getmTeamOben() {
		return mTeamOben;
	}
	public void setmTeamOben(Team aTeamOben) {
		this.mTeamOben = aTeamOben;
	}
	public Team getmTeamUnten() {
		return mTeamUnten;
	}
	public void setmTeamUnten(Team aTeamUnten) {
		this.mTeamUnten = aTeamUnten;
	}
	public Ball getmBall() {
		return mBall;
	}
	public void setmBall(Ball aBall) {
		this.mBall = aBall;
	}

	public DrawingMarkers getmDrawingMarkers() {
		return mDrawingMarkers;
	}

	public void setmDrawingMarkers(DrawingMarkers aDrawingMarkers) {
		this.mDrawingMarkers = aDrawingMarkers;
	}
	
	
	
}
