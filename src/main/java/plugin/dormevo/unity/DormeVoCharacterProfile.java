/*
 * Forwards character statistics from the game (health, numeric level, text level and XP) to the
 * character profile of the SDK's current session, reached through the plugin singleton. Each
 * setter first checks that a current session exists and that it has a character profile. If either
 * is missing, the value is dropped without any error.
 */
package plugin.dormevo.unity;

public class DormeVoCharacterProfile 
{
	private static final String TAG = DormeVoCharacterProfile.class.getName();

	public void setUserHealth(int health)
	{
        if(DormeVo.getInstance().minimalSingleton.getCurrentSession() != null && DormeVo.getInstance().minimalSingleton.getCurrentSession().getCharacterProfile() != null)
		    DormeVo.getInstance().minimalSingleton.getCurrentSession().getCharacterProfile().setHealth(health);
	}

	public void setUserLevel(int level)
	{
        if(DormeVo.getInstance().minimalSingleton.getCurrentSession() != null && DormeVo.getInstance().minimalSingleton.getCurrentSession().getCharacterProfile() != null)
    		DormeVo.getInstance().minimalSingleton.getCurrentSession().getCharacterProfile().setLevel(level);
	}
	/**
	 * Text form of the level; it is sent through the profile's setLevelString, separately from the
	 * numeric level.
	 */
	public void setUserLevelString(String levelString)
	{
        if(DormeVo.getInstance().minimalSingleton.getCurrentSession() != null && DormeVo.getInstance().minimalSingleton.getCurrentSession().getCharacterProfile() != null)
    		DormeVo.getInstance().minimalSingleton.getCurrentSession().getCharacterProfile().setLevelString(levelString);
	}
	
	
	public void setUserXP(int xp)
	{
        if(DormeVo.getInstance().minimalSingleton.getCurrentSession() != null && DormeVo.getInstance().minimalSingleton.getCurrentSession().getCharacterProfile() != null)
            DormeVo.getInstance().minimalSingleton.getCurrentSession().getCharacterProfile().setXP(xp);
	}
}
