/*
 * A poolable 32 by 32 rectangle that starts at the top edge, y 480, at a random x from 0 to 752.
 */
package com.me.useful;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pool;

public class Drop extends Rectangle implements Pool.Poolable
	{

	public Drop()
		{
		x = MathUtils.random( 0 , 800-48 );
		y = 480.0f;
		width = 32.0f;
		height = 32.0f;
		}

	@Override
	public void reset()
		{
		// Reset only picks a new random top position; width and height keep their constructor
		// values.
		x = MathUtils.random( 0 , 800-48 );
		y = 480.0f;
		}

	}
