package ax.bx.cx.com.welnoren.global.remote.roku.data.db.model

import ax.bx.cx.com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.TVConnectedDTO
import ax.bx.cx.com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.TypeConnect

import com.welnoren.global.remote.roku.data.db.model.TVConnected

/**
 * The stored position fills ipDevice, and every mapped record is marked CONNECTED.
 */
fun TVConnected.toDTO(): TVConnectedDTO = TVConnectedDTO(
    nameDevice = this.nameDevice,
    ipDevice = this.position,
    type = this.type,
    connectableDevice = this.connectableDevice,
    branch = this.nameBranch,
    id = this.id,
    typeConnect = TypeConnect.CONNECTED
)
