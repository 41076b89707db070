package com.cm.herowidget;

import android.app.Activity;

import com.amazon.device.home.GroupedListHeroWidget;
import com.amazon.device.home.HomeManager;

import java.util.ArrayList;

/**
 * Pushes achievement lists to the home screen hero widget through HomeManager. One widget object
 * is created on first use and reused for every later update.
 */
public final class HeroWidgetHelper {
	
    private HomeManager homeManager;
    private Activity activity;
     
    public HeroWidgetHelper(Activity act) {
    	homeManager = HomeManager.getInstance(act);
    	activity = act;
    }
    
    private GroupedListHeroWidget groupedListHeroWidget;
    
    /**
     * Shows a single group with the given name and no list entries.
     */
    public void noAchievements(String groupName) {
    	
    	// Created on first use, so every call updates the same widget instance.
    	if ( groupedListHeroWidget == null) {

            groupedListHeroWidget = new GroupedListHeroWidget();

    	}
    	
         // Built fresh on each call, so groups from earlier updates are not carried over.
         ArrayList<GroupedListHeroWidget.Group> groups = new ArrayList<GroupedListHeroWidget.Group>();

         // Create a group
         GroupedListHeroWidget.Group group = new GroupedListHeroWidget.Group();
    	 group.setGroupName(groupName);
    	 groups.add(group);
    	 
         // Add the list of groups to the widget
         groupedListHeroWidget.setGroups(groups);

         // Update the widget using the HomeManager
         homeManager.updateWidget(groupedListHeroWidget);
        
    }
    
    // Rebuilds the widget's groups from the given achievements
    public void updateAchievements(String groupName, Achievement[] data) {
    	
    	if ( groupedListHeroWidget == null) {

            groupedListHeroWidget = new GroupedListHeroWidget();

    	}
    	
         ArrayList<GroupedListHeroWidget.Group> groups = new ArrayList<GroupedListHeroWidget.Group>();

         // Create a group
         GroupedListHeroWidget.Group group = new GroupedListHeroWidget.Group();
    	 group.setGroupName(groupName);

         // One entry per achievement, in array order. An empty array leaves the group without
         // entries. A null array throws NullPointerException in the loop below.
         ArrayList<GroupedListHeroWidget.ListEntry> listEntries = new ArrayList<GroupedListHeroWidget.ListEntry>();

         // Create a list entry for the group
         for (final Achievement achievement : data) {
        	 // Each entry is built with the activity as its context.
        	 listEntries.add(new GroupedListHeroWidget.ListEntry(activity)
                 .setVisualStyle(GroupedListHeroWidget.VisualStyle.DEFAULT)
                 .setPrimaryText(achievement.name)
                 .setSecondaryText(achievement.description)
                 .setPrimaryIcon(achievement.icon));
         }
    	 
         // Add the list entries to the group
         group.setListEntries(listEntries);

    	 groups.add(group);
    	 
         // Add the list of groups to the widget
         groupedListHeroWidget.setGroups(groups);

         // Update the widget using the HomeManager
         homeManager.updateWidget(groupedListHeroWidget);
        
    }
    

} // end HeroWidgetHelper
