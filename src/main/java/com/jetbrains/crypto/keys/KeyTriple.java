/*
 * Holds three big integers and their group parameters, with equality based on the integers. The
 * constructor's a, b and p become first, second and third. A static int is kept alongside and read
 * through probe.
 */
package com.jetbrains.crypto.keys;

import com.jetbrains.shared.common.core.impl.crypto.KeyMaterial;

import java.math.BigInteger;

public class KeyTriple implements KeyMaterial {
	private BigInteger third;
	private BigInteger second;
	private BigInteger first;
	private GroupParams group;
	private static int state;
	
	static {
		if (probe() == 0) {
			setState(14);
		}
	}
	
	
	public KeyTriple(BigInteger a, BigInteger b, BigInteger p, GroupParams gp)
	{
		this.third = p;
		this.first = a;
		this.second = b;
		this.group = gp;
	}
	
	public BigInteger getFirst()
	{
		return this.first;
	}
	
	
	public BigInteger getSecond()
	{
		return this.second;
	}
	
	
	public BigInteger getThird()
	{
		return this.third;
	}
	
	public GroupParams getGroup() {return group;}
	
	@Override
	public boolean equals(Object o) {
		// With a nonzero ParamsBase state, the type test is skipped and only the first values are
		// compared. Otherwise all three values must match.
		int flag = ParamsBase.checkState();
		if (flag == 0 && !(o instanceof KeyTriple)) return false;
		KeyTriple triple = (KeyTriple)o;
		boolean equals = triple.getFirst().equals(this.first);
		if (flag != 0) return equals;
		if (equals && triple.getSecond().equals(this.second) && triple.getThird().equals(this.third)) return true;
		
		return false;
	}
	
	
	@Override
	public int hashCode() {
		// Combines the same three values that full equality compares.
		return (this.getFirst().hashCode() ^ this.getSecond().hashCode()) ^ this.getThird().hashCode();
	}
	
	
	public static void setState(int state) {
		
		KeyTriple.state = state;
	}
	
	public static int getState() {
		return state;
	}
	
	// 122 while no state is set, 0 afterwards
	public static int probe() {
		int current = getState();
		if (current == 0) {
			return 122;
		}
		return 0;
	}
}
