/*
 * Displays a fixed privacy-policy text on a single screen. After the base activity inflates
 * activity_private, initView copies the string returned by getText into the tv_content TextView.
 * This screen makes no presenter calls and leaves the data and listener hooks empty, so the
 * content does not change while the screen is open.
 */
package com.welvozo.car98.ui.mine

import android.widget.TextView

import cn.net.prilanor.base.base.BaseActivity

import com.welvozo.car98.R
import com.welvozo.car98.ui.mine.presenter.PrivateActivityPresenter

class PrivateActivity : BaseActivity<PrivateActivity,PrivateActivityPresenter>() {
    override fun createPresenter(): PrivateActivityPresenter = PrivateActivityPresenter()

    override fun getLayoutId(): Int = R.layout.activity_private

    /**
     * Fills the text view and returns an empty string; no other view setup happens here.
     */
    override fun initView(): String {
        // privacyText is declared below this method, but it is a property initializer, so it is
        // assigned during construction and already holds the full text when this line runs.
        findViewById<TextView>(R.id.tv_content).text = getText()
        return ""
    }

    override fun initData() {

    }

    override fun initListener() {

    }


    private val privacyText = "本应用非常重视用户隐私政策并严格遵守相关的法律规定。请您仔细阅读《隐私政策》" +
            "后再继续使用。如果您继续使用我们的服务，表示您已经充分阅读和理解我们协议的全部内容。 \n" +
            "            本app尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更优质的服务，本应用会按照本隐私权政策的规定使用和披露您的个人信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，本应用不会将这些信息对外披露或向第三方提供。本应用会不时更新本隐私权政策。\u00a0您在同意本应用服务使用协议之时，即视为您已经同意本隐私权政策全部内容。 \n" +
            "            1.\u00a0适用范围 \n" +
            "            (a)\u00a0在您注册本应用app帐号时，您根据app要求提供的个人注册信息； \n" +
            "            (b)\u00a0在您使用本应用网络服务，或访问本应用平台网页时，本应用自动接收并记录的您的浏览器和计算机上的信息，包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据； \n" +
            "            (c)\u00a0本应用通过合法途径从商业伙伴处取得的用户个人数据。 \n" +
            "            (d)本应用严禁用户发布不良信息，如裸露、色情和亵渎内容，发布的内容我们会进行审核，一经发现不良信息，会禁用该用户的所有权限，予以封号处理。 \n" +
            "            2.\u00a0信息使用 \n" +
            "            (a)本应用不会向任何无关第三方提供、出售、出租、分享或交易您的个人登录信息。如果我们存储发生维修或升级，我们会事先发出推送消息来通知您，请您提前允许本应用消息通知。 \n" +
            "            (b)\u00a0本应用亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何本应用平台用户如从事上述活动，一经发现，本应用有权立即终止与该用户的服务协议。 \n" +
            "            (c)\u00a0为服务用户的目的，本应用可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息，或者与本应用合作伙伴共享信息以便他们向您发送有关其产品和服务的信息（后者需要您的事先同意）。 \n" +
            "            3.\u00a0信息披露 \n" +
            "            在如下情况下，本应用将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息： \n" +
            "            (a)\u00a0未经您事先同意，我们不会向第三方披露； \n" +
            "            (b)为提供您所要求的产品和服务，而必须和第三方分享您的个人信息； \n" +
            "            (c)\u00a0根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露； \n" +
            "            (d)\u00a0如您出现违反中国有关法律、法规或者本应用服务协议或相关规则的情况，需要向第三方披露； \n" +
            "            (e)\u00a0如您是适格的知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉人披露，以便双方处理可能的权利纠纷； \n" +
            "            4.\u00a0信息存储和交换 \n" +
            "            本应用收集的有关您的信息和资料将保存在本应用及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或本应用收集信息和资料所在地的境外并在境外被访问、存储和展示。 \n" +
            "            5. Cookie的使用 \n" +
            "            (a)\u00a0在您未拒绝接受cookies的情况下，本应用会在您的计算机上设定或取用cookies\u00a0，以便您能登录或使用依赖于cookies的本应用平台服务或功能。本应用使用cookies可为您提供更加周到的个性化服务，包括推广服务。 \n" +
            "            (b)\u00a0您有权选择接受或拒绝接受cookies。您可以通过修改浏览器设置的方式拒绝接受cookies。但如果您选择拒绝接受cookies，则您可能无法登录或使用依赖于cookies的本应用网络服务或功能。 \n" +
            "            (c)\u00a0通过本应用所设cookies所取得的有关信息，将适用本政策。 \n" +
            "            6.本隐私政策的更改 \n" +
            "            (a)如果决定更改隐私政策，我们会在本政策中、本公司网站中以及我们认为适当的位置发布这些更改，以便您了解我们如何收集、使用您的个人信息，哪些人可以访问这些信息，以及在什么情况下我们会透露这些信息。 \n" +
            "            (b)本公司保留随时修改本政策的权利，因此请经常查看。如对本政策作出重大更改，本公司会通过网站通知的形式告知。 \n" +
            "            方披露自己的个人信息，如联络方式或者邮政地址。请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，尤其是本应用用户名及密码发生泄露，请您立即联络本应用客服，以便本应用采取相应措施。 \n" +
            "            感谢您花时间了解我们的隐私政策！我们将尽全力保护您的个人信息和合法权益，再次感谢您的信任！"
    /**
     * Public accessor that returns the same constant text on every call; initView is its only
     * caller in this file.
     */
    fun getText(): String = privacyText
}
