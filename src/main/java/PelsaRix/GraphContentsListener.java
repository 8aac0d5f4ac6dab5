/*
 * Declares one callback that receives an ROCDataStore.
 */
package PelsaRix;

import AlmeNia.ROCDataStore;

public interface GraphContentsListener {

	void graphContentsChanged(ROCDataStore store);
}
