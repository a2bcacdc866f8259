/*
 * Carries an array of Swing TreePaths through data transfer under a single JVM-local
 * object-reference flavor, which is built once in the static initializer and shared by every
 * instance.
 */
package ui.tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.tree.TreePath;

/**
 * Transfer object for drag-and-drop operations carrying an array of TreePaths.
 */
class TreePathTransferable implements Transferable {
	/** The tree paths being dragged. */
	private TreePath[] paths;
	/** The data flavor used for transfer (application/x-java-jvm-local-objectref). */
	static DataFlavor flavor;

	static {
		Object temp = null;
		try {
			long key = com.jetbrains.cidr.lang.types.KeyEntry.of(-6958576804071030602L, 2235667651818202437L, null).derive(74925903914889L) ^ 0x4f43a840f9e6L;
			// The class parameter names the TreePath array type, so the flavor's representation
			// class is TreePath[].
			temp = new DataFlavor("application/x-java-jvm-local-objectref; class=\"" + new TreePath[0].getClass().getName() + "\"");
		} catch (ClassNotFoundException cne) {
			cne.printStackTrace();
		}
		// If building the flavor throws ClassNotFoundException, the stack trace is printed and
		// flavor stays null.
		flavor = (DataFlavor) temp;
	}

	TreePathTransferable(TreePath[] paths) {
		this.paths = paths;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[]{flavor};
	}

	public boolean isDataFlavorSupported(DataFlavor fl) {
		return flavor.equals(fl);
	}

	public Object getTransferData(DataFlavor fl) throws UnsupportedFlavorException, IOException {
		try {
			if (!flavor.equals(fl)) {
				throw new UnsupportedFlavorException(fl);
			}
		} catch (UnsupportedFlavorException ufe) {
			throw ufe;
		}
		// The same array passed to the constructor is returned, not a copy.
		return paths;
	}
}
