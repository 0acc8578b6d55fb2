package ax.bx.cx.com.welnoren.global.remote.roku.data.db

import ax.bx.cx.com.welnoren.global.remote.roku.ui.screen.select_tv.TVBranch

class TVConverter {
    fun fromBranch(branch: TVBranch?): String? = branch?.name

    /**
     * Returns null for a null name or one matching no entry exactly.
     */
    fun toBranch(name: String?): TVBranch? = TVBranch.entries.find { it.name == name }

}
