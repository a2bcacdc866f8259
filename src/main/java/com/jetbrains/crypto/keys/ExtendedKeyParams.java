/*
 * Extends the key-exchange parameters with six more big-integer values, each read through a getter
 * with no setter. It also keeps one string array in a static field that every instance shares. The
 * constructor only forwards its arguments, so the parent's checks decide whether a prime is
 * accepted.
 */
package com.jetbrains.crypto.keys;

import java.math.BigInteger;

public class ExtendedKeyParams extends KeyExchangeParams {
	private BigInteger safePrime;
	private BigInteger subgroupOrder;
	private BigInteger cofactor;
	private BigInteger tau;
	private BigInteger seedValue;
	private BigInteger bitLength;
	private static String[] sharedStrings;
	
	static {
		if (getSharedStrings() != null) {
			setSharedStrings(new String[2]);
		}
	}
	
	/**
	 * Protected, so only subclasses and classes in this package can build one.
	 */
	protected ExtendedKeyParams(short keyPart1, boolean flag, BigInteger prime, short keyPart2,
			BigInteger generator, int keyPart3)
	{
		super(keyPart1, flag, prime, keyPart2, generator, keyPart3);
	}
	
	
	public BigInteger getSafePrime()
	{
		return this.safePrime;
	}
	
	
	public BigInteger getSubgroupOrder()
	{
		return this.subgroupOrder;
	}
	
	
	public BigInteger getCofactor()
	{
		return this.cofactor;
	}
	
	
	public BigInteger getTau()
	{
		return this.tau;
	}
	
	
	public BigInteger getSeedValue()
	{
		return this.seedValue;
	}
	
	
	public BigInteger getBitLength()
	{
		return this.bitLength;
	}
	
	
	public static void setSharedStrings(String[] strings) {
		
		sharedStrings = strings;
	}
	
	
	public static String[] getSharedStrings() {
		return sharedStrings;
	}
}
