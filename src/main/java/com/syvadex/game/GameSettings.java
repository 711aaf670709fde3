/*
 * Settings subclass with no additions; it inherits AppSettings unchanged.
 */
package com.syvadex.game;

import com.syvadex.framework.AppSettings;

public final class GameSettings extends AppSettings
{

}
