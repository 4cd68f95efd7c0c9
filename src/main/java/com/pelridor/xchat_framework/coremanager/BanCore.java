package com.pelridor.xchat_framework.coremanager;

import com.pelridor.xchat_framework.util.util.SafeJson;

/**
 * Which bans the current account is under. The banned map is keyed by ban type ("0" the account,
 * "3" the room actions, ...) with a true value for each ban in force.
 */
public interface BanCore extends IBaseCore {

    /**
     * Asks the backend again for the current account's bans.
     */
    void checkBanned();

    /**
     * As checkBanned(); with clear, the bans known so far are dropped first (a new login).
     */
    void checkBanned(boolean clear);

    SafeJson getBannedMap();
}
