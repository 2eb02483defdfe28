package app.ui2

import android.view.View
import app.faq.FaqCategory
import app.support.AnalyticsTracker
import ui.adapter.CallbackRunnable
import app.ui.adapter.FaqAdapter
import ads.request.StringDecoder.AdHelpers
import ads.video.HtmlAdSlot
import com.inmobi.media.Bj
import com.inmobi.media.ads.network.inmobiJson.model.Image
import com.my.target.L0_2

class ItemClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {

            // 文件转图片 页面预览点击、选中状态
            0 -> {
                // 参数
                val _vh = target as PageThumbAdapter.PageViewHolder
                val _adapter = payload as PageThumbAdapter
                val position = _vh.adapterPosition
                val _thumb = _adapter.items.getOrNull(position) ?: return

                if (_adapter.checkable) {
                    _adapter.toggleSelection(view.context, _thumb)
                } else {
                    _adapter.onItemClick?.invoke(_thumb, _vh.adapterPosition)
                }
            }

            // InMobi 广告图片点击
            1 -> {
                // 解析参数
                Bj.a(target as Bj, payload as Image, view)
            }

            // 设置 帮助与反馈
            2 -> {
                // 解析参数
                val _vh = target as FaqAdapter.FaqViewHolder
                var position = _vh.adapterPosition
                val _adapter = payload as FaqAdapter
                val items = _adapter.items

                // 判断有效位置
                position = if (position in items.indices) position else return

                // 切换状态
                val _faqItem = items.getOrNull(position)?.payload
                if (_faqItem != null) {
                    val isCollapse = _faqItem.expanded
                    _faqItem.expanded = !isCollapse

                    // 展开该类条目时记录统计
                    if (isCollapse && _faqItem.category == FaqCategory.TRACKED) {
                        AnalyticsTracker.userKey = AdHelpers.decodeString("", "")
                        AnalyticsTracker.logUserSession()
                    }

                    // 刷新条目
                    _adapter.notifyItemChanged(position)

                    // 延后执行回调
                    if (!_faqItem.expanded) {
                        view.post(CallbackRunnable(_adapter, position))
                    }
                }

                // 实现手风琴
                items.forEachIndexed { index, item ->
                    item.payload?.also {
                        if (!it.expanded && index != position) {
                            it.expanded = true
                            _adapter.notifyItemChanged(index)
                        }
                    }
                }
            }

            // 广告点击
            else -> {
                (target as L0_2).a.g(payload as HtmlAdSlot, view.context)
            }
        }
    }
}
