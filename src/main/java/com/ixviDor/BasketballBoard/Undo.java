package com.ixviDor.BasketballBoard;

import java.util.ArrayList;

/**
 * Keeps undo snapshots, with undoActIndex pointing at the current one.
 */
public class Undo {
	
	public	ArrayList<UndoClasses> 	UndoList = new ArrayList<UndoClasses>();
	private int undoActIndex = -1;

	final int 		undoMaxIndex = 2;
	
	public Undo(UndoClasses initUndo) {
		UndoList.add(initUndo);
		undoActIndex = 0;
	}
	
	public void AddUndo(UndoClasses undo) {

		// Adding only, the list grows to at most 4 entries: at index 3 the oldest is dropped
		// before inserting. Adding after a StepDown drops the later entries first.
		while (UndoList.size() > undoActIndex + 1) {
			UndoList.remove(UndoList.size() - 1);
		}
		if (undoActIndex > undoMaxIndex) {
			UndoList.remove(0);
			undoActIndex--;
		}
		
		undoActIndex++;
		
		UndoList.add(undoActIndex,undo);
		
	}

	public void DelUndo(UndoClasses undo) {
		UndoList.remove(undo);
	}
	
	/**
	 * DelUndo does not adjust undoActIndex; ClearUndo resets it.
	 */
	public void ClearUndo() {
		UndoList.clear();
		undoActIndex = -1;
	}
	
	/**
	 * At either end, StepUp and StepDown return null and leave the index clamped.
	 */
	public UndoClasses StepUp() {

		UndoClasses undoTmp;
		
		undoActIndex++;
		if (undoActIndex > (UndoList.size()-1)) {
			undoActIndex--;
			return null;
		} else {
			undoTmp = UndoList.get(undoActIndex);
			return undoTmp;
		}
		
	}
	
	public UndoClasses StepDown() {

		UndoClasses undoTmp;
		
		undoActIndex--;
		if (undoActIndex < 0) {
			undoActIndex = 0;
			return null;
		} else {
			undoTmp = UndoList.get(undoActIndex);
			return undoTmp;
		}
		
	}
	
	
    
}
