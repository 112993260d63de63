/*
 * A lazily created single instance holds the current shared ButtonGroup for radio menu entries.
 * getButtonGroup creates a group when none is held, and closeButtonGroup drops it so the next
 * radio entry starts a new group.
 */
package com.dalvefen.framework.ui;

import javax.swing.ButtonGroup;

public class RadioButtonGroup { 
	  
	private static RadioButtonGroup m_Instance = null;
	private ButtonGroup m_ButtonGroup = null;
	
	private RadioButtonGroup(){
		if(m_Instance != null){
			System.err.println("Attempting to re-instantiante RadioButtonGroup");
		}
	}
	
	public static RadioButtonGroup getInstance(){
		if(m_Instance == null) {
			m_Instance = new RadioButtonGroup();
		}
		return m_Instance;
	}
	
	public ButtonGroup getButtonGroup(){
		if(m_ButtonGroup == null) newButtonGroup();
		
		return m_ButtonGroup;
	}
	public ButtonGroup newButtonGroup(){
		m_ButtonGroup = new ButtonGroup();
		return m_ButtonGroup;
	}
	
	public void closeButtonGroup(){
		m_ButtonGroup = null;
	}

}
