/*
 * Holds a current name key and a previous name key for a nameable entry, and exposes them as raw
 * keys, as text (empty when a name is absent) and as display names for Nameable. compareTo and
 * every compareBy method go through compareNames, which compares primary names only, so the
 * previous name never affects order. setNamesAndNotify posts a NameableNameChanged event after
 * storing the names, while setNames stores them without any event.
 */
package unnamed;

import net.runelite.api.Nameable;
import net.runelite.api.events.NameableNameChanged;

public class NameableItem implements Comparable, Nameable
{
	static final int hashSeed = 1076101600;
	static final int maxSize = 256;
	/**
	 * Both setters reject a null primaryName. prevName may be null.
	 */
	NameKey primaryName;
	NameKey prevName;

	NameableItem()
	{
	}

	void setNames(NameKey primaryName, NameKey prevName)
	{
		if (null == primaryName)
		{
			throw new NullPointerException();
		}

		this.primaryName = primaryName;
		this.prevName = prevName;
	}

	/**
	 * Returns "" for a missing name only when dummy is below -519265307. Otherwise it throws
	 * IllegalStateException, which the catch wraps.
	 */
	public String getPrimaryNameText(final int dummy)
	{
		try
		{
			if (null == this.primaryName)
			{
				if (dummy >= -519265307)
				{
					throw new IllegalStateException();
				}

				return "";
			}

			return this.primaryName.getText(-1826979613);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "sh.az(" + ')');
		}
	}

	public static String getPrevNameOrEmpty(final NameableItem item)
	{
		return item.prevName == null ? "" : item.prevName.getText(-1309771082);
	}

	public NameKey getPrimaryNameObj(final byte b)
	{
		try
		{
			return this.primaryName;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "sh.ah(" + ')');
		}
	}

	/**
	 * Returns "" for a missing previous name only when dummy is below -2033166148. Otherwise it
	 * throws.
	 */
	public String getPrevNameText(final int dummy)
	{
		try
		{
			if (prevName == null)
			{
				if (dummy >= -2033166148)
				{
					throw new IllegalStateException();
				}

				return "";
			}

			return prevName.getText(-1519224088);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "sh.at(" + ')');
		}
	}

	public NameKey getUser()
	{
		return primaryName;
	}

	// the name key entries are ordered by
	Comparable getSortKey(int guard)
	{
		return primaryName;
	}

	public NameKey getPrimaryNameRef()
	{
		return primaryName;
	}

	public NameKey getPrimaryNameAlt()
	{
		return primaryName;
	}

	public String getPrimaryNameOrBlank()
	{
		return null == this.primaryName ? "" : this.primaryName.getText(-494673200);
	}

	public int compareByKey(final Object other)
	{
		final NameableItem item = (NameableItem) other;
		return this.compareNames(item, 1757041160);
	}

	/**
	 * Returns the stored row itself, so writes to the result change skeleton.restData.
	 */
	public static float[] getFloatRow(final Skeleton skeleton, final int index)
	{
		return skeleton.restData[index];
	}

	public String getPrimaryNameString()
	{
		return null == primaryName ? "" : primaryName.getText(-975489424);
	}

	public String getPrevNameString()
	{
		return prevName == null ? "" : prevName.getText(-861685459);
	}

	public int comparePrimaryName(NameableItem item)
	{
		// Throws NullPointerException if either primary name is null.
		return primaryName.compareWith(item.primaryName, (byte) 4);
	}

	public int compareByRank(Object arg0)
	{
		final NameableItem item = (NameableItem) arg0;
		return this.compareNames(item, 1686123940);
	}

	public int compareByOrder(final Object other)
	{
		return this.compareNames((NameableItem) other, 1891399152);
	}

	public int compareByIndex(final Object other)
	{
		return this.compareNames((NameableItem) other, 1860071646);
	}

	@Override
	public String getName()
	{
		// Throws NullPointerException when primaryName is null, unlike getPrimaryNameString, which
		// returns "".
		return this.getPrimaryKey().getDisplayName();
	}

	public NameKey getPrimaryNameLink()
	{
		return primaryName;
	}

	public void postNameChanged(final int dummy)
	{
		final NameableNameChanged e = new NameableNameChanged(this);
		// The event carries this item, so listeners read the names from the object itself.
		ClientHolder.instance.getCallbacks().post(e);
	}

	public NameKey getPrevNameObj()
	{
		return prevName;
	}

	public int compareByWeight(final Object other)
	{
		return this.compareNames((NameableItem) other, 2059259399);
	}

	public int compareNames(final NameableItem item, final int dummy)
	{
		try
		{
			// Every compare method ends here with the same byte 4 argument, so they all produce
			// one ordering.
			return this.primaryName.compareWith(item.primaryName, (byte) 4);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "sh.an(" + ')');
		}
	}


	void setNamesAndNotify(NameKey primary, NameKey prev, byte volume)
	{
		try
		{
			// A null primary is rejected before any field changes, so the old names stay. A
			// nonzero volume raises IllegalStateException instead of NullPointerException, and the
			// catch wraps both.
			if (null == primary)
			{
				if (volume != 0)
				{
					throw new IllegalStateException();
				}

				throw new NullPointerException();
			}

			this.primaryName = primary;
			this.prevName = prev;
			// The event is posted only after both fields are assigned, so listeners see the new
			// names.
			postNameChanged(-1);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "sh.ab(" + ')');
		}
	}

	@Override
	public int compareTo(Object other)
	{
		try
		{
			final NameableItem item = (NameableItem) other;
			return this.compareNames(item, 2137134546);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "sh.compareTo(" + ')');
		}
	}

	public NameKey getPrimaryKey()
	{
		return this.primaryName;
	}

	@Override
	public String getPrevName()
	{
		final NameKey key = this.getPrevNameObj();
		// Returns null rather than "" for a missing previous name, unlike getPrevNameString.
		return key == null ? null : key.getDisplayName();
	}
}
