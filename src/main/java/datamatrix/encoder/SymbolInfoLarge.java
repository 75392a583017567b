/*
 * Symbol description with 10 regions; blocks with index up to 8 hold 156 codewords and later
 * blocks hold 155.
 */
package datamatrix.encoder;

public final class SymbolInfoLarge extends SymbolInfo {

	public SymbolInfoLarge() {
		super(1558, 620, 22, 22, 36, -1, 62, false);
	}

	@Override
	public final int getCodewordsPerBlock(int i) {
		return (i <= 8 ? 156 : 155);
	}

	@Override
	public final int getRegionCount() {
		return 10;
	}
}
