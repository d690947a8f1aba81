/*
 * Orders category infos by name without regard to case and places any category named exactly
 * Uncategorized after all others. Names that are equal apart from case are then ordered
 * case-sensitively, so only identical names compare as 0.
 */
package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;

import java.util.Comparator;

/**
 * Compare two {@link CategoryInfo}s by name. <code>Uncategorized</code> is the last item.
 * 
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class CategoryInfoComparator implements Comparator<CategoryInfo>
{

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public CategoryInfoComparator()
	{
		super();
	}
	private static final String UNCATEGORIZED = "Uncategorized";

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public int compare(CategoryInfo first, CategoryInfo second)
	{
		String name1 = first.getName();
		String name2 = second.getName();

		if(name1.equals(UNCATEGORIZED))
		{
			return name2.equals(UNCATEGORIZED) ? 0 : 1;
		}
		else if(name2.equals(UNCATEGORIZED))
		{
			return -1;
		}
		else
		{
			// For example, Apple against apple is equal ignoring case, so compareTo decides. 'A'
			// is 65 and 'a' is 97, which gives a negative result and puts Apple first.
			if(name1.equalsIgnoreCase(name2))
			{
				return name1.compareTo(name2);
			}
			else
			{
				return name1.compareToIgnoreCase(name2);
			}

		}

	}
}
