package app.ui2

import android.view.View
import ads.video.HtmlAdSlot
import app.pagestate.ImageItem
import app.print.PreviewAdapter
import com.my.target.L0_2
import gallery.selection.SelectionStore
import ui.convert.adapter.ConfirmAdapter
import java.util.ArrayList

class RemoveClickListener(
    val kind:    Int,   // 点击类型
    val target:  Any,   // 目标对象
    val payload: Any    // 负载数据
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {

            // ============ 页面缩略图选择（文件转图片） ============
            0 -> {
                // 参数
                val _vh   = target  as PageThumbAdapter.PageViewHolder
                val _adapter = payload as PageThumbAdapter

                val position = _vh.adapterPosition
                val _thumb  = _adapter.items.getOrNull(position) ?: return

                // 切换选择状态
                _adapter.toggleSelection(view.context, _thumb)
            }

            // ============ PDF预览页面选择 ============
            1 -> {
                // 参数
                val _holder  = target  as PreviewAdapter.PreviewViewHolder
                var position = _holder.adapterPosition
                val _adapter = payload as PreviewAdapter

                // 验证位置
                position = if (position in _adapter.checkedStates.indices) position else return

                // 更新选中状态
                if (position in _adapter.selectedPages)
                    _adapter.selectedPages.remove(position)
                else
                    _adapter.selectedPages.add(position)

                // 更新 UI 状态
                _adapter.selectionListener.also {
                    it.adapter?.selectedPages?.also { _selectedPages ->
                        it.continueButton.isEnabled = _selectedPages.size > 0
                        it.updatePageCount(3, _selectedPages.size)
                    }
                }

                // 局部刷新
                _adapter.notifyItemChanged(position, Any())
            }

            // ============ 确认图片列表删除 ============
            2 -> {
                // 参数
                val _holder  = target  as ConfirmAdapter.ImageViewHolder
                val position = _holder.adapterPosition
                val _adapter = payload as ConfirmAdapter

                // 合法索引，且不处理最后一项
                if (position < 0 || position >= _adapter.items.size - 1)
                    return

                val _imageItem = _adapter.items.removeAt(position)

                // 取消勾选并从选中列表删除
                val _removedIndex = _imageItem.index
                _imageItem.isChecked = false
                val checkedItems = SelectionStore.selectedItems.value as ArrayList<ImageItem>?
                    ?: ArrayList<ImageItem>()
                checkedItems.remove(_imageItem)

                // 删除后更新剩余勾选项编号
                if (_removedIndex != -1) {
                    checkedItems.forEach { item ->
                        if (item.isChecked && item.index > _removedIndex) {
                            item.index -= 1
                        }
                    }
                }

                // 更新选中数据
                SelectionStore.selectedItems.setValue(checkedItems)

                // 刷新移除状态
                _adapter.notifyItemRemoved(position)
                _adapter.notifyItemRangeChanged(position, _adapter.items.size - position, listOf(""))

                // 通知监听器
                _adapter.listener.onRemoveClicked(_imageItem)
            }

            // ============ 广告点击 ============
            else -> {
                // 解析参数
                target as L0_2
                payload as HtmlAdSlot

                // 处理点击回调
                target.a.j(payload, null, 1, view.context)
            }
        }
    }
}
