/*
 * Lets callers ask whether a chat member is found in the friends table or the ignores table. Each
 * check runs the NameableEntryTable lookup only the first time, while the flag is still DEFAULT,
 * and afterwards returns whether the cached flag is PRIMARY. The clear methods set a flag back to
 * DEFAULT, which forces the next query to look the name up again after the tables change.
 */
package unnamed;

import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;

/**
 * Keeps two lazily computed flags per member. status comes from
 * ClientConfig.instance.friends and pendingStatus from its ignores; DEFAULT means the
 * lookup has not run yet.
 */
public class FriendsChatUser extends ChatPlayerInfo implements FriendsChatMember
{
	Priority status = Priority.DEFAULT;
	Priority pendingStatus = Priority.DEFAULT;

	void resetStatus(final byte status)
	{
		try
		{
			this.status = Priority.DEFAULT;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "sg.ao(" + ')');
		}
	}

	/**
	 * Uses the friends table: a found name gives PRIMARY, and any other name gives SECONDARY.
	 */
	void updateStatus(int dummy)
	{
		try
		{
			if (NameableEntryTable.containsKeyOf(ClientConfig.instance.friends, primaryName, (byte) -86))
			{
				status = Priority.PRIMARY;
			}
			else
			{
				status = Priority.SECONDARY;
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "sg.af(" + ')');
		}
	}

	/**
	 * Callers must pass -39889736. Any other value throws IllegalStateException while status is
	 * DEFAULT or PRIMARY, but still returns false for a cached SECONDARY.
	 */
	public final boolean isActive(int dummy)
	{
		try
		{
			if (Priority.DEFAULT == status)
			{
				if (dummy != -39889736)
				{
					throw new IllegalStateException();
				}

				this.updateStatus(329662378);
			}

			if (status == Priority.PRIMARY)
			{
				if (dummy != -39889736)
				{
					throw new IllegalStateException();
				}

				return true;
			}

			return false;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "sg.ae(" + ')');
		}
	}

	FriendsChatUser()
	{
	}

	public static void refreshStatusStatic(final FriendsChatUser u, int dummy)
	{
		if (u == null)
		{
			u.flipStatus(dummy);
		}

		try
		{
			// Uses the ignores table for pendingStatus. A dummy of 1751444085 throws on a found
			// name, and the exception is wrapped by the catch.
			if (NameableEntryTable.containsKeyOf(ClientConfig.instance.ignores, u.primaryName, (byte) -42))
			{
				if (dummy == 1751444085)
				{
					throw new IllegalStateException();
				}

				u.pendingStatus = Priority.PRIMARY;
			}
			else
			{
				u.pendingStatus = Priority.SECONDARY;
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "sg.ar(" + ')');
		}
	}

	/**
	 * Same lazy check as isActive without the guard value. u must be non-null.
	 */
	public static boolean isActiveMember(FriendsChatUser u)
	{
		if (Priority.DEFAULT == u.status)
		{
			u.updateStatus(-935320855);
		}

		return u.status == Priority.PRIMARY;
	}

	public static void refreshPendingStatus(FriendsChatUser user)
	{
		if (NameableEntryTable.containsKeyOf(ClientConfig.instance.ignores, user.primaryName, (byte) -86))
		{
			user.pendingStatus = Priority.PRIMARY;
		}
		else
		{
			user.pendingStatus = Priority.SECONDARY;
		}
	}

	/**
	 * Resets status to DEFAULT, so the next isActive or isActiveMember call repeats the friends
	 * lookup.
	 */
	void clearStatus()
	{
		this.status = Priority.DEFAULT;
	}

	/**
	 * Passes -912670072 to refreshStatusStatic so that method's guard never fires. Only a dummy of
	 * 1970877791 throws here.
	 */
	public final boolean isPending(final int dummy)
	{
		try
		{
			if (Priority.DEFAULT == this.pendingStatus)
			{
				if (dummy == 1970877791)
				{
					throw new IllegalStateException();
				}

				FriendsChatUser.refreshStatusStatic(this, -912670072);
			}

			if (Priority.PRIMARY == this.pendingStatus)
			{
				if (dummy == 1970877791)
				{
					throw new IllegalStateException();
				}

				return true;
			}

			return false;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "sg.aw(" + ')');
		}
	}

	/**
	 * These two methods and refreshPendingSimple all compute pendingStatus the same way and differ
	 * only in the byte argument.
	 */
	void refreshPendingFromLookup()
	{
		this.pendingStatus = NameableEntryTable.containsKeyOf(ClientConfig.instance.ignores, primaryName, (byte) -97) ? Priority.PRIMARY : Priority.SECONDARY;
	}

	void refreshStatusFromLookup()
	{
		this.status = NameableEntryTable.containsKeyOf(ClientConfig.instance.friends, primaryName, (byte) -72) ? Priority.PRIMARY : Priority.SECONDARY;
	}

	void clearPendingStatus(final byte b)
	{
		try
		{
			this.pendingStatus = Priority.DEFAULT;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "sg.ap(" + ')');
		}
	}

	void refreshPendingAlt()
	{
		this.pendingStatus = NameableEntryTable.containsKeyOf(ClientConfig.instance.ignores, primaryName, (byte) -101) ? Priority.PRIMARY : Priority.SECONDARY;
	}

	void clearStatusAlt()
	{
		this.status = Priority.DEFAULT;
	}

	void refreshPendingSimple()
	{
		this.pendingStatus = NameableEntryTable.containsKeyOf(ClientConfig.instance.ignores, primaryName, (byte) 0) ? Priority.PRIMARY : Priority.SECONDARY;
	}

	@Override
	public FriendsChatRank getRank()
	{
		// Converts the inherited getPendingCount value through FriendsChatRank.valueOf.
		return FriendsChatRank.valueOf(this.getPendingCount());
	}

	// Sets the status to the opposite of the primary table lookup.
	void flipStatus(final int dummy)
	{
		try
		{
			// Unlike updateStatus, this reads the ignores table, so an ignored name gives
			// SECONDARY and any other name gives PRIMARY.
			if (NameableEntryTable.containsKeyOf(ClientConfig.instance.ignores, primaryName, (byte) -42))
			{
				if (dummy == 1751444085)
				{
					throw new IllegalStateException();
				}

				status = Priority.SECONDARY;
			}
			else
			{
				status = Priority.PRIMARY;
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "sg.ar(" + ')');
		}
	}

	// the world the member is on
	int getId(int guard)
	{
		return getWorldId(guard);
	}
}
